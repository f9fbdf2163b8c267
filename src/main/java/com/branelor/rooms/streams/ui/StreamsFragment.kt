/*
 * Shows a tabbed, refreshable list of streams backed by the shared StreamViewModel. setupViews
 * wires the adapter, scroll and tab listeners, pull-to-refresh and several collectors, then starts
 * a refresh. Badge and state updates redraw the whole adapter, and non-null state is also handed
 * to StreamsEventHandler. An attachment click asks for storage permission and, once it is granted,
 * opens a content picker. A pending announcement id kept in saved state reopens the detail sheet
 * after recreation, and dismissing the sheet clears that id.
 */
package com.branelor.rooms.streams.ui

import app.attachments.adapter.AttachmentListAdapter
import android.Manifest
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import base.collectWithLifecycle
import app.databinding.media.ListFragmentBindingBase
import app.notifications.preferences.ConstantHolder
import app.notifications.preferences.ToolbarNavClickListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import listeners.AnnouncementDetailListener
import scroll.StreamsScrollListener
import app.streams.LifecycleCollector
import app.streams.LoadStateCollector
import app.streams.PagingDataCollector
import app.streams.StartedUpdatesCollector
import app.streams.StreamViewModel
import app.streams.StreamsEventHandler
import tabs.TabSelectionListener

@AndroidEntryPoint
class StreamsFragment : Hilt_StreamsFragment<ListFragmentBindingBase>(), AnnouncementDetailListener {

    /**
     * Created lazily on first access and scoped to this fragment, so it outlives configuration
     * changes.
     */
    val viewModel: StreamViewModel by viewModels()

    /**
     * Assigned in setUpAttachmentsEventHandling, which setupViews calls before registering the
     * badge and state observers that use it.
     */
    lateinit var adapter: AttachmentListAdapter
    private lateinit var listener: StreamsFragment

    /**
     * Activity-result launchers must be registered during initialization, so both are created as
     * fields rather than when first launched.
     */
    private val pickResult = registerForActivityResult(GetContent()) { }

    /**
     * Only a granted permission opens the picker; a denial does nothing.
     */
    private val requestResult = registerForActivityResult(RequestPermission()) {
        if (it) {
            openAttachmentPicker()
        }
    }

    private fun setUpScrollListener() {
        binding.listView.addOnScrollListener(StreamsScrollListener(1, this))
    }

    private fun setUpAttachmentsEventHandling() {
        // Every attachment click first asks for read-storage permission; the picker opens from
        // requestResult's callback, not from here.
        adapter = AttachmentListAdapter(viewModel) { _, _ ->
            requestResult.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        binding.listView.adapter = adapter
    }

    private fun setUpSwipeRefreshLayout() {
        binding.refreshLayout.apply {
            setOnRefreshListener {
                viewModel.refreshStreams()
            }
            // The spinner follows viewModel.refreshing instead of being cleared here, so it stops
            // only when the view model reports the refresh is over.
            collectWithLifecycle(viewModel.refreshing, viewLifecycleOwner) {
                isRefreshing = it
            }
        }
    }

    private fun attachTabLayout() {
        // getTabAt returns null for an index past the last tab, and then nothing is selected.
        // Selecting before the listener is added keeps this restore from reaching
        // TabSelectionListener.
        val tab = binding.tabLayout.getTabAt(viewModel.pageIndex)
        tab?.select()
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(4, this))
    }

    private fun openAttachmentPicker() = pickResult.launch("*/*")

    override fun bindViewModel() {
        binding.viewModel = viewModel
        // The variable is a plain field: the views are bound again for it.
        binding.invalidateAll()
        listener = this
    }

    override fun setupViews() {
        // An id kept from saved state reopens the detail sheet; an empty string means none is
        // pending.
        // The views are set up before bindViewModel, so the detail's listener is set here too.
        listener = this
        viewModel.announcementId?.takeIf { it.isNotEmpty() }?.run {
            ConstantHolder.showAnnouncementDetail(parentFragmentManager, announcementId = this, listener, schoolId = "", null)
        }

        // Each click reuses the same listener, so dismissing the sheet also clears the saved id.
        viewModel.setClick { announcementId ->
            ConstantHolder.showAnnouncementDetail(parentFragmentManager, announcementId, listener, "", null)
        }

        // string resource id
        binding.titleView.announceForAccessibility(getString(2132018136))

        setUpAttachmentsEventHandling()
        setUpScrollListener()

        // Runs in the view's scope, so leaving the view cancels it.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshStreams()
        }

        binding.badgePill.setOnClickListener(ToolbarNavClickListener(2, this))
        setUpSwipeRefreshLayout()

        attachTabLayout()

        // Collection is suspended while the view is below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            LoadStateCollector(this@StreamsFragment).collect()
        }

        collectWithLifecycle(viewModel.classesFlow, viewLifecycleOwner) {
            StreamsEventHandler(this, 0)(it)
        }

        viewModel.badges.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        // The redraw happens even for null state; only non-null state reaches the event handler.
        viewModel.state.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
            StreamsEventHandler(this, 1)(it ?: return@observe)
        }

        // Applies pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
        // These collectors use the fragment's scope, not the view's, and run concurrently: two are
        // child launches and the third runs in the parent coroutine.
        lifecycleScope.launch {
            launch { PagingDataCollector(this@StreamsFragment).collect() }
            launch { LifecycleCollector(this@StreamsFragment).collect() }
            StartedUpdatesCollector(this@StreamsFragment).collect()
        }
    }

    // layout resource id
    override fun getLayoutId(): Int {
        return 2131558712
    }

    override fun getBaseViewModel(): ViewModel = viewModel

    override fun onAnnouncementDetailDismissed(error: Boolean) {
        // Clearing both the field and the saved key, which is set to the empty "no pending id"
        // value checked in setupViews, stops a recreated fragment from reopening the sheet.
        viewModel.announcementId = null
        viewModel.savedStateHandle["announcementId"] = ""
    }
}
