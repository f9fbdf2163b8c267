/*
 * Shows the paged staff list: onViewCreated attaches the adapter, feeds it the view model's paging
 * flow and starts StaffListObserver, both in the view lifecycle's scope, so they stop with the
 * view. A tap copies the adapter's loaded items into the view model and records the selection
 * before navigating with the member's id, name and position. The binding is set in onCreateView
 * and cleared in onDestroyView.
 */
package com.branelor.media.staff.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.branelor.media.staff.ui.model.StaffMemberUI
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentStaffBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import staffui.StaffListObserver
import staffui.StaffToDetailAction
import staffui.StaffViewModel

/**
 * The school's staff, paged; the empty message shows when there is none. A tap selects the member
 * and opens it.
 */
@AndroidEntryPoint
class StaffFragment : Hilt_StaffFragment() {

    val viewModel: StaffViewModel by viewModels()

    private var binding: FragmentStaffBinding? = null

    /**
     * Created with the fragment, so it outlives each view; onViewCreated hands it to every new
     * list.
     */
    private val adapter = StaffAdapter { item, position ->
        viewModel.loadedStaff.value = staffAdapter().snapshot().items
        viewModel.setSelectedStaff(item)
        findNavController().navigate(StaffToDetailAction(StaffMemberUI(item.id, item.name), position))
    }

    fun staffAdapter(): StaffAdapter = adapter

    fun requireBinding(): FragmentStaffBinding = checkNotNull(binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentStaffBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireBinding().rvStaffList.adapter = adapter
        // collectLatest cancels the previous submitData when newer paging data arrives.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.pagingFlow.collectLatest(adapter::submitData) }
        viewLifecycleOwner.lifecycleScope.launch { StaffListObserver(this@StaffFragment).invoke() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
