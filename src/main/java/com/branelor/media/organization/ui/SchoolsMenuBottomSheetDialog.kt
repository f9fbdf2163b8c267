/*
 * Shows a full-screen, fully expanded bottom sheet with two lists: organizations, and a subscribe
 * mode with its own list. Both adapters and every observer use the activity-scoped view model,
 * whose LiveData fills the lists, hides the subscribe button while a search is typed and drives a
 * pulsing hint. Tapping subscribe sets the view model's mode flag and swaps which list and buttons
 * are visible. Done and secondary both go back through resetState, while cancel dismisses. The
 * hint animator is built in onViewCreated, runs on resume or when actionFound turns true, and is
 * cancelled on pause or when actionFound turns false.
 */
package com.branelor.media.organization.ui

import bindings.SchoolsMenuBottomSheetBinding
import com.branelor.media.organization.R
import app.auth.orFalse
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import schools.SchoolsAdapter
import schools.SchoolsMenuViewModel
import schools.SubscribeAdapter
import tutorials.showTutorial
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

@AndroidEntryPoint
class SchoolsMenuBottomSheetDialog : Hilt_SchoolsMenuBottomSheetDialog() {

    companion object {
        /**
         * Passed as the style argument of setStyle, where 0 is DialogFragment.STYLE_NORMAL.
         */
        const val DEFAULT_VALUE = 0

        /** Opens the sheet on [fm]. */
        fun showAll(fm: FragmentManager) {
            SchoolsMenuBottomSheetDialog().show(fm, "SchoolsMenuBottomSheetDialog")
        }
    }

    /**
     * Scoped to the hosting activity, so its state outlives this sheet being dismissed and shown
     * again.
     */
    private val viewModel: SchoolsMenuViewModel by activityViewModels()
    private lateinit var bottomSheetBinding: SchoolsMenuBottomSheetBinding
    private lateinit var adapter: SchoolsAdapter
    private lateinit var adapterSubscribe: SubscribeAdapter
    /**
     * Stays null until onViewCreated builds it; the null-safe calls in onPause and
     * startHintAnimation tolerate that.
     */
    private var hintAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_VALUE, R.style.SchoolsMenuThemeDialog)
        // Adapters are made once per fragment in onCreate, before any view exists, and are
        // attached to the lists in onCreateView.
        adapter = SchoolsAdapter(viewModel, this)
        adapterSubscribe = SubscribeAdapter(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bottomSheetBinding = SchoolsMenuBottomSheetBinding.inflate(
            layoutInflater,
            container,
            false
        )
        bottomSheetBinding.schoolElements.adapter = adapter
        bottomSheetBinding.subscribeElements.adapter = adapterSubscribe
        return bottomSheetBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the animator exists; startHintAnimation rechecks its
        // conditions before each start.
        startHintAnimation()
    }

    override fun onPause() {
        super.onPause()
        hintAnimator?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Enters subscribe mode: sets the mode flag, records the tap, then shows the subscribe
        // list and done/secondary buttons in place of the organization list and cancel.
        bottomSheetBinding.subscribeSchoolsButton.setOnClickListener {
            viewModel.isSubscribeMode.value = true
            viewModel.saveSubscribeButtonTapped()
            bottomSheetBinding.run {
                schoolElements.visibility = View.GONE
                subscribeElements.visibility = View.VISIBLE
                btnDone.visibility = View.VISIBLE
                btnSecondary.visibility = View.VISIBLE
                btnCancel.visibility = View.GONE
                subscribeSchoolsButton.visibility = View.GONE
                modalBottomSheetPlaceholderHeader.text =
                    getString(R.string.placeholder_schools_selector_subscribe_modal_header)
            }
        }
        // Secondary and done both return to the organization list rather than closing the sheet.
        bottomSheetBinding.btnSecondary.setOnClickListener {
            resetState()
        }
        bottomSheetBinding.btnCancel.setOnClickListener {
            dismiss()
        }
        bottomSheetBinding.btnDone.setOnClickListener {
            resetState()
        }
        viewModel.organizations.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
        viewModel.subscribeSchools.observe(viewLifecycleOwner) {
            adapterSubscribe.submitList(it)
        }
        // Only afterTextChanged forwards text, sending the whole current query on every edit,
        // including the empty text left by resetState's clear.
        bottomSheetBinding.schoolsSearchBarET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.updateSearchQuery(s.toString())
            }
        })
        // Blank query shows the subscribe button and any typed text hides it; resetState also
        // makes it visible directly.
        viewModel.isSearchQueryBlank.observe(viewLifecycleOwner) { isSearchQueryBlank ->
            bottomSheetBinding.subscribeSchoolsButton.visibility =
                if (isSearchQueryBlank) View.VISIBLE else View.GONE
        }
        // The tutorial is shown until the user has dismissed it once
        if (!viewModel.preferenceStore.preferences.getBoolean("select_your_schools_seen", false)) {
            // Shown only while the stored flag is false; closing the tutorial asks the view model
            // to save that it was seen.
            showTutorial(
                parentFragmentManager,
                viewModel.schoolSelectionViewModelSalutation,
                viewModel.groupLabel,
                onCloseTutorialModal = { viewModel.saveSelectYourSchoolsSeen() }
            )
        }
        // The hint pulses the subscribe button.
        hintAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
            // Scale runs 1 to 1.1 to 1 over 1200 ms, peaking at 110% halfway, and repeats until
            // cancelled.
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                // Both axes take the same value so the button grows evenly; the cast holds because
                // ofFloat yields Float values.
                bottomSheetBinding.subscribeSchoolsButton.scaleX = it.animatedValue as Float
                bottomSheetBinding.subscribeSchoolsButton.scaleY = it.animatedValue as Float
            }
        }
        // True starts the pulse, still subject to startHintAnimation's checks, and false cancels
        // it.
        viewModel.actionFound.observe(viewLifecycleOwner) { haveOrganizationsToFollow ->
            if (haveOrganizationsToFollow) {
                startHintAnimation()
            } else {
                hintAnimator?.cancel()
            }
        }
        // Matching the parent's size, together with the expanded state and skipCollapsed below,
        // keeps the sheet fully open; dragging it down then hides it instead of collapsing it.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // The root's parent is the sheet container that carries BottomSheetBehavior; the cast
        // throws if the view has no parent.
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
    }

    /**
     * Reverses the subscribe click: clears the mode flag and the search text, swaps visibility
     * back and restores the default header.
     */
    fun resetState() {
        viewModel.isSubscribeMode.value = false
        bottomSheetBinding.run {
            schoolsSearchBarET.text?.clear()
            schoolElements.visibility = View.VISIBLE
            subscribeElements.visibility = View.GONE
            btnDone.visibility = View.GONE
            btnSecondary.visibility = View.GONE
            btnCancel.visibility = View.VISIBLE
            subscribeSchoolsButton.visibility = View.VISIBLE
            modalBottomSheetPlaceholderHeader.text =
                getString(R.string.placeholder_schools_selector_header)
        }
    }

    /**
     * Gives the theme the dialog is created with.
     */
    override fun getTheme() = R.style.DefaultBottomSheetDialog

    /**
     * Pulses only when the "subscribe_to_schools_button_tapped" preference is false and
     * actionFound currently holds true, passed through orFalse.
     */
    fun startHintAnimation() {
        if (!viewModel.preferenceStore.preferences.getBoolean("subscribe_to_schools_button_tapped", false) &&
            viewModel.actionFound.value.orFalse()
        ) {
            hintAnimator?.start()
        }
    }

}
