/*
 * Shows a list of filters as chips in a bottom sheet that opens fully expanded, and reports the
 * picked filter through onFilterSelected. onViewCreated reads the filters array and a preselected
 * id from the fragment arguments. It inflates one chip per filter in array order, so a chip's
 * child index in chipGroup equals its filter's index in the array. The checked-state listener
 * relies on that match to turn a checked chip id back into a filter, and the preselected chip is
 * checked only after the listener is attached.
 */
package com.branelor.app.filters

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import filterbinding.FilterItemBinding
import filterbinding.FiltersBinding
import filtering.FiltersViewModel
import models.IdName
import utils.isValidId

class FiltersBottomSheetDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FiltersBinding
    var onFilterSelected: ((IdName) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    val filtersViewModel: FiltersViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FiltersBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = filtersViewModel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The arguments must hold "filters" as a serializable Array<IdName>, and requireArguments
        // throws when no arguments were set.
        val filters = requireArguments().getSerializable("filters") as Array<IdName>
        val inflater = LayoutInflater.from(requireContext())
        filters.forEach { filter ->
            binding.chipGroup.also { container ->
                FilterItemBinding.inflate(inflater, binding.chipGroup, false)
                    .let {
                        it.label = filter.name
                        // Each chip its own id, so checking one by id finds that chip.
                        it.root.id = View.generateViewId()
                        container.addView(it.root)
                    }
            }
        }
        // The first checked id gives a child index, and the same index in filters gives the
        // filter. With no chip checked, index is -1 and getOrNull yields null, so nothing is
        // reported. For example, checking the third chip gives index 2 and reports filters[2].
        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            val index = checkedIds.firstOrNull()?.let { group.indexOfChild(group.findViewById(it)) } ?: -1
            filters.getOrNull(index)?.let { onFilterSelected?.invoke(it) }
        }
        // Only an id accepted by isValidId preselects a chip.
        val selectedFilterId = requireArguments().getLong("selected_filter_id")
        selectedFilterId.takeIf { it.isValidId() }?.let {
            // When no filter has that id, indexOfFirst gives -1 and getChildAt(-1) returns null,
            // so no chip is checked.
            val index = filters.indexOfFirst { it.id == selectedFilterId }
            val view = binding.chipGroup.getChildAt(index)
            view?.id?.let {
                // The listener is already attached, so this check also reports the preselected
                // filter through onFilterSelected if the callback is set.
                binding.chipGroup.check(it)
            }
        }
        filtersViewModel.state.observe(viewLifecycleOwner, Observer {
        })
        filtersViewModel.showTranslations.observe(viewLifecycleOwner, Observer {
        })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // On show the sheet is forced to the expanded state, so all chips are visible at once
        // instead of the collapsed peek height.
        dialog.setOnShowListener {
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }
}
