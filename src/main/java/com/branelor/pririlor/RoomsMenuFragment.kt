/*
 * Builds a menu screen with four lists (sections, classes, features and wards), each fed by its
 * own flow from RoomsMenuViewModel, plus a header, a notification entry and two floating buttons.
 * onCreate starts the tab data fetch and creates the feature adapter before any view exists.
 * onCreateView stores the binding, and onViewCreated attaches the adapters, starts the collectors
 * and sets the click listeners. The class selector opens and closes through
 * setClassSelectorExpanded, and the checked state of its toggle holds whether it is open.
 */
package com.branelor.pririlor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import extensions.CoroutineResults
import kotlinx.coroutines.launch
import menubinding.RoomsMenuBinding
import app.pririlor.ui.RoomsMenuViewModel
import app.pririlor.ui.FeatureAdapter
import app.pririlor.ui.ClassAdapter
import app.pririlor.ui.RoomsMenuCallback
import app.pririlor.ui.RoomsMenuClickListener
import app.pririlor.ui.RoomsMenuFactory
import app.pririlor.ui.WardAdapter
import app.pririlor.ui.observeNotifications
import app.pririlor.ui.studentTitleContinuation

@AndroidEntryPoint
class RoomsMenuFragment : Hilt_RoomsMenuFragment() {

    val viewModel: RoomsMenuViewModel by viewModels()

    /**
     * Set in onCreateView and replaced each time the view is recreated, so it must not be read
     * before then.
     */
    lateinit var binding: RoomsMenuBinding


    /**
     * The lazy adapters are built the first time onViewCreated reads them and are then kept for
     * the fragment's lifetime, so a recreated view reuses the same instances.
     */
    private val sectionAdapter by lazy {
        FeatureAdapter(RoomsMenuCallback(this, 1))
    }
    private val roomAdapter by lazy {
        // The factory is invoked and its result is cast to ClassAdapter.
        RoomsMenuFactory(this, 0)() as ClassAdapter
    }
    private val wardAdapter by lazy { RoomsMenuFactory(this, 1)() as WardAdapter }
    private lateinit var dropdownAdapter: FeatureAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance rather than on every view
        // recreation.
        viewModel.fetchTabData()
        dropdownAdapter = FeatureAdapter(RoomsMenuCallback(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = RoomsMenuBinding.inflate(inflater, container, false).run {
        // Inside run the receiver is the new binding: it is stored first, then its root is
        // returned as the view.
        binding = this
        this.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The label is read once from the current state value, and after that only
        // setClassSelectorExpanded changes it.
        binding.tvRoomsMenuSelectedClass.text = viewModel.classesModel.value.data.name

        binding.rvRoomsMenuSections.adapter = sectionAdapter
        binding.rvRoomsMenuClassSelector.adapter = roomAdapter
        binding.rvRoomsMenuFeatures.adapter = dropdownAdapter
        binding.rvRoomsMenuWardsSelector.adapter = wardAdapter
        binding.ctvRoomsMenuHeader.setOnClickListener { viewModel.onHeaderClicked() }
        // These collectors are tied to viewLifecycleOwner, so they end when the view is destroyed.
        CoroutineResults.collectWithLifecycle(viewModel.wards, viewLifecycleOwner) { wards ->
            wardAdapter.submitList(wards)
        }
        CoroutineResults.collectWithLifecycle(viewModel.classes, viewLifecycleOwner) { roomAdapter.submitList(it) }
        // The check mark follows the selected class, which is not part of the rows.
        CoroutineResults.collectWithLifecycle(viewModel.className, viewLifecycleOwner) { roomAdapter.notifyDataSetChanged() }
        CoroutineResults.collectWithLifecycle(viewModel.features, viewLifecycleOwner) { dropdownAdapter.submitList(it) }
        CoroutineResults.collectWithLifecycle(viewModel.studentTitle, viewLifecycleOwner) { studentTitleContinuation(this, it) }
        // A picked screen opens once its destination is in the graph.
        CoroutineResults.collectWithLifecycle(viewModel.destinations, viewLifecycleOwner) {
            // A destination id missing from the current graph is dropped without retry, instead of
            // letting navigate throw.
            if (findNavController().graph.findNode(it) != null) findNavController().navigate(it)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A plain launch keeps collecting while the view is stopped and ends only when the
            // view is destroyed.
            viewModel.sections.collect { sectionAdapter.submitList(it) }
        }
        viewLifecycleOwner.lifecycleScope.launch { observeNotifications(this@RoomsMenuFragment) }
        binding.tvRoomsMenuNotificationCenter.setOnClickListener(RoomsMenuClickListener(this, 0))
        val onClickListener = View.OnClickListener {
            // The toggle reads the current checked state, which setClassSelectorExpanded writes,
            // so the label and the check view flip the same state.
            setClassSelectorExpanded(!binding.ctvRoomsMenuSelectClass.isChecked)
        }
        binding.tvRoomsMenuSelectedClass.setOnClickListener(onClickListener)
        binding.ctvRoomsMenuSelectClass.setOnClickListener(onClickListener)
        binding.fabRoomsMenuSecondary.setOnClickListener(RoomsMenuClickListener(this, 3))
        binding.fabRoomsMenuPrimary.setOnClickListener(RoomsMenuClickListener(this, 2))
    }

    fun setClassSelectorExpanded(isExpanded: Boolean) {
        // Expanded shows the selection prompt; collapsed shows the selected class name,
        // falling back to the prompt when the name is empty.
        val displayClassLabel =
            if (isExpanded) {
                getString(R.string.app_drawer_selected_class)
            } else {
                viewModel.classesModel.value.data.name.ifEmpty {
                    getString(R.string.app_drawer_selected_class)
                }
            }

        binding.tvRoomsMenuSelectedClass.text = displayClassLabel

        // For example, true checks the toggle, shows the divider and selector and hides the badge.
        // false with the name Math shows Math, hides the selector and shows the badge.
        binding.ctvRoomsMenuSelectClass.isChecked = isExpanded
        binding.vDivider3.isVisible = isExpanded
        binding.rvRoomsMenuClassSelector.isVisible = isExpanded
        binding.vRoomsMenuSelectClassDropdownBadge.isVisible = !isExpanded
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
