/*
 * Shows the classwork list and connects it to a fragment-scoped ClassworkViewModel, which supplies
 * items, loading state, the opened item and teacher edit mode. User actions such as item taps, tab
 * changes, swipe-to-refresh and the menu button are passed to the view model or start an activity.
 * Results come back through observers tied to the view lifecycle. setUpAdapter must run before
 * setupViews, because setupViews reads the lateinit adapter.
 */
package com.branelor.classwork.ui

import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.notifications.preferences.ConstantHolder
import classwork.ClassworkAdapter
import classwork.ClassworkViewModel
import classworkbinding.ClassworkListBinding
import com.google.android.material.tabs.TabLayout
import common.BaseViewModel2
import com.branelor.app.R
import core.observeIn
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import listeners.AnnouncementDetailListener

@AndroidEntryPoint
class ClassworkListFragment : Hilt_ClassworkListFragment<ClassworkListBinding>() {

    override fun getLayoutId() = R.layout.classwork_list
    /**
     * Assigned only in setUpAdapter, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ClassworkAdapter
    private val viewModel by viewModels<ClassworkViewModel>()

    override fun getBaseViewModel(): BaseViewModel2 = viewModel

    /**
     * Item taps go to openClassworkItem, and the result comes back through the openedItem observer
     * below.
     */
    override fun setUpAdapter() {
        adapter = ClassworkAdapter(
            viewModel
        ) { item, pos -> viewModel.openClassworkItem(item, pos) }
    }

    override fun setupViews() {
        binding.rvClasswork
            .adapter = adapter
        // Runs on every view creation and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadClasswork()
        }
        binding.btnClassesMenu.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ClassesMenuActivity::class.java
                )
            )
        }
        val layout = binding.swipeRefreshLayout
        layout.setOnRefreshListener {
            // The spinner is cleared right away, and the isLoading observer below turns it back on
            // while the view model reports loading.
            layout.isRefreshing = false
            viewModel.refresh()
        }
        // The saved tab is restored before the listener is added, so this select does not call
        // onTabSelected again. An out-of-range position gives null and selects nothing.
        binding.tabLayout.getTabAt(viewModel.selectedTabPosition)
            ?.select()
        binding.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    viewModel.onTabSelected(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) = Unit

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            }
        )

        // The tabs and the classes menu button are visible only while edit mode is on.
        viewModel.onTeacherEditModeObservable
            .observe(viewLifecycleOwner) { isEditModeEnabled ->
                binding.tabLayout.isVisible = isEditModeEnabled
                binding.btnClassesMenu.isVisible = isEditModeEnabled
            }

        viewModel.openedItem.observeIn(viewLifecycleOwner) { item ->
            ConstantHolder.showAnnouncementDetail(parentFragmentManager, item.id.orEmpty(), object : AnnouncementDetailListener {
                override fun onAnnouncementDetailDismissed(error: Boolean) = Unit
            }, "", null)
        }
        viewModel.classworkItems.observeIn(
            viewLifecycleOwner
        ) { items ->
            adapter.submitList(items)
        }

        viewModel.isLoading.observe(
            viewLifecycleOwner
        ) { isLoading ->
            binding.swipeRefreshLayout.isRefreshing = isLoading
        }
    }

    override fun bindViewModel() {
        binding.setModel(viewModel)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
