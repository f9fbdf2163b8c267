/*
 * Shows one fillable form taken from the navigation argument's attachment: close date, expandable
 * description, a list of form items and a submit button. setupViews creates the adapter once and
 * sets the titles, then observeViewModel wires the rest. It starts two coroutine jobs, sets up
 * insets, the list and Back handling, and sends the AttachmentViewModel's flows and LiveData to
 * collector and observer objects built from this fragment. Two fragment result keys are routed the
 * same way. submitIfComplete may ask for confirmation before it calls submitForms and leaves the
 * screen.
 */
package com.branelor.media.formsv2.details

import android.os.Build
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import common.BaseViewModel2
import base.collectWithLifecycle
import common.formatDate
import common.DimenUtils.hideKeyboard
import base.showConfirmationDialog
import callbacks.LinkClickHandler
import com.google.android.material.appbar.CollapsingToolbarLayout
import dagger.hilt.android.AndroidEntryPoint
import extensions.dateFormats
import formadapter.IndividualFormAdapter
import viewmodel.AttachmentViewModel
import formdetails.EmailValidationCollector
import formdetails.ErrorCollector
import formdetails.FormDetailsInsetsListener
import formdetails.FormDetailsJob
import formdetails.FormDetailsObserver
import formdetails.FormDetailsViewJob
import formdetails.FormPagesCollector
import formdetails.FormResultListener
import formdetails.FormV2DetailsFragmentArgs
import formdetails.ProgressCollector
import formdetails.SubmissionStateCollector
import formdetails.setExpandableText
import formdetailsbinding.FormV2DetailsBinding
import kotlinx.coroutines.launch
import linkmovement.LinkClickMovementMethod
import extensions.hasContent
import app.forms.input.TouchParentInterceptor
import windowutils.applyEdgeToEdge

@AndroidEntryPoint
class FormV2DetailsFragment : Hilt_FormV2DetailsFragment<FormV2DetailsBinding>() {

    lateinit var individualFormAdapter: IndividualFormAdapter

    override fun getLayoutId(): Int = R.layout.form_v2_details

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onStart() {
        super.onStart()
        // Below API 30 (R) the window resizes for the keyboard; this runs after observeViewModel,
        // so it keeps the resize mode that observeViewModel sets for these versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requireActivity().window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
    }

    val viewModel by viewModels<AttachmentViewModel>()
    val args by navArgs<FormV2DetailsFragmentArgs>()
    var currentText = ""

    /**
     * The adapter is created only once, so it survives view recreation and keeps its state when
     * setupViews runs again.
     */
    override fun setupViews() {
        if (!::individualFormAdapter.isInitialized) {
            individualFormAdapter = IndividualFormAdapter(viewModel)
        }
        viewModel.title = getString(R.string.forms_title)
        viewModel.subTitle = getString(R.string.online_fillable_form_header)
    }

    override fun observeViewModel() {
        // The first job is tied to the view lifecycle and is cancelled when the view is destroyed.
        // The second uses the fragment's own scope and runs until the fragment itself is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(block = FormDetailsViewJob(this))
        lifecycleScope.launch(block = FormDetailsJob(this))

        binding.run {
            // The close date row is hidden when the date has no content, and its text is only
            // formatted when it does, so formatDate never sees an empty value.
            closeDateLayout.isVisible = hasContent(args.attachmentSerializable.closeDate)
            if (hasContent(args.attachmentSerializable.closeDate)) {
                // The close date is formatted with the app-wide date and time pattern.
                tvCloseDate.text = formatDate(
                    args.attachmentSerializable.closeDate,
                    dateFormats().dateTimePattern
                )
            }
            tvFormDescription.isVisible = hasContent(args.attachmentSerializable.description)
            // The description is handled the same way: hidden when empty, otherwise set as
            // expandable text whose links go through LinkClickHandler instead of default link
            // handling.
            if (hasContent(args.attachmentSerializable.description)) {
                tvFormDescription.run {
                    setExpandableText(args.attachmentSerializable.description)
                    movementMethod = LinkClickMovementMethod().apply {
                        onLinkClick = LinkClickHandler(14, this@FormV2DetailsFragment)
                    }
                    background = ContextCompat.getDrawable(root.context, R.drawable.scrollbars)
                    // Tints the scrollbar background of the description box with a grey tone.
                    background.setTint(ContextCompat.getColor(root.context, R.color.grey_10a))
                }
            }
            // On API 30 and above the window draws edge to edge and FormDetailsInsetsListener
            // handles insets for the root. Below that the window resizes for the keyboard instead;
            // onStart sets that mode again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                applyEdgeToEdge(requireActivity().window)
                root.setOnApplyWindowInsetsListener(FormDetailsInsetsListener(this@FormV2DetailsFragment))
            } else {
                requireActivity().window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                )
            }

            rvFormItems.run {
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
                adapter = individualFormAdapter
                // False tells RecyclerView that adapter changes may alter its own size, so it
                // measures again after updates.
                setHasFixedSize(false)
                // Every touch on the list goes through TouchParentInterceptor, built with the
                // value 1.
                setOnTouchListener(TouchParentInterceptor(1))
            }

            // Submitting always goes through submitIfComplete, so the keyboard is hidden and the
            // confirmation check runs first.
            btnSubmit.setOnClickListener {
                submitIfComplete()
            }
        }

        // Registered with the fragment as owner, so Back leaves the form, without sending it, only
        // while this fragment is active and the callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            }
        )

        // These collectors are bound to viewLifecycleOwner, so each new view subscribes again and
        // collection stops with the view.
        collectWithLifecycle(viewModel.formPages, viewLifecycleOwner, action = FormPagesCollector(this))
        collectWithLifecycle(viewModel.submissionState, viewLifecycleOwner, action = SubmissionStateCollector(this))

        viewModel.run {
            // The five LiveData streams share FormDetailsObserver and are told apart only by index
            // 4, 5, 0, 1 and 2; navigationEvent below uses index 3.
            menuAttachments.observe(
                viewLifecycleOwner,
                Observer(FormDetailsObserver(this@FormV2DetailsFragment, 4))
            )
            attachItem.observe(
                viewLifecycleOwner,
                Observer(FormDetailsObserver(this@FormV2DetailsFragment, 5))
            )
            chooseFromLibrary.observe(
                viewLifecycleOwner,
                Observer(FormDetailsObserver(this@FormV2DetailsFragment, 0))
            )
            takePhoto.observe(
                viewLifecycleOwner,
                Observer(FormDetailsObserver(this@FormV2DetailsFragment, 1))
            )
            onSelectImageFile.observe(
                viewLifecycleOwner,
                Observer(FormDetailsObserver(this@FormV2DetailsFragment, 2))
            )
        }

        collectWithLifecycle(viewModel.emailValidation, viewLifecycleOwner, action = EmailValidationCollector(this))
        // attachmentRemoved emits an adapter position, and only that row is rebound instead of the
        // whole list.
        viewModel.attachmentRemoved.observe(viewLifecycleOwner) { individualFormAdapter.notifyItemChanged(it) }

        // Results posted under "Approved" or "EmailValidation" by another screen reach
        // FormResultListener with index 0 or 1.
        setFragmentResultListener("Approved", FormResultListener(this, 0))
        setFragmentResultListener("EmailValidation", FormResultListener(this, 1))

        collectWithLifecycle(viewModel.progressBar, viewLifecycleOwner, action = ProgressCollector(this))
        collectWithLifecycle(viewModel.error, viewLifecycleOwner, action = ErrorCollector(this))

        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            Observer(FormDetailsObserver(this, 3))
        )
    }

    override fun bindViewModel() {
        binding.apply {
            viewModel = (this@FormV2DetailsFragment).viewModel
        }
        val toolbarLayout: CollapsingToolbarLayout = binding.collapsingToolbar
    }

    override fun getBaseViewModel(): BaseViewModel2 {
        return viewModel
    }

    // Asks for confirmation when any form item reports true; otherwise submits and leaves the screen
    fun submitIfComplete() {
        hideKeyboard(binding.root)
        // any returns false on an empty list, so with no pages the form is sent at once. With
        // three items where one validate() returns true, the dialog is shown and sending waits
        // until the user confirms.
        if (viewModel.formPages.value.any { formAttachmentGroupListItem -> formAttachmentGroupListItem.validate() }) {
            showConfirmationDialog(
                requireContext(),
                R.string.form_exit_title,
                R.string.form_exit_message_details
            ) {
                // Sending and leaving happen in the same order on both branches: submitForms
                // first, then the back stack is popped.
                viewModel.submitForms()
                findNavController().popBackStack()
            }
        } else {
            viewModel.submitForms()
            findNavController().popBackStack()
        }
    }
}
