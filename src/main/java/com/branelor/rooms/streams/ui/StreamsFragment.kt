package com.branelor.rooms.streams.ui

import app.attachments.adapter.AttachmentListAdapter
import android.Manifest
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import base.BaseViewModel
import base.collectWithLifecycle
import app.databinding.media.ListFragmentBindingBase
import app.notifications.preferences.ConstantHolder
import app.notifications.preferences.ToolbarNavClickListener
import d.g_2
import d.h_2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import listeners.AnnouncementDetailListener
import scroll.StreamsScrollListener
import app.streams.StreamViewModel
import tabs.TabSelectionListener

@AndroidEntryPoint
class StreamsFragment : Hilt_StreamsFragment<ListFragmentBindingBase>(), AnnouncementDetailListener {

    private val viewModel: StreamViewModel by viewModels()

    private lateinit var adapter: AttachmentListAdapter
    private lateinit var listener: StreamsFragment

    private val pickResult = registerForActivityResult(g_2(0)) { }

    /**
     * The picker opens only after the storage permission is granted; a denial does nothing.
     */
    private val requestResult = registerForActivityResult(h_2()) {
        if (it) {
            openAttachmentPicker()
        }
    }

    private fun setUpScrollListener() {
        binding.streamsRecyclerView.i(StreamsScrollListener(1, this))
    }

    private fun setUpAttachmentsEventHandling() {
        adapter = AttachmentListAdapter(viewModel) {
            requestResult.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        binding.streamsRecyclerView.adapter = adapter
    }

    private fun setUpSwipeRefreshLayout() {
        binding.swipeRefreshLayout.apply {
            setOnRefreshListener {
                viewModel.refreshStreams()
            }
            collectWithLifecycle(viewModel.refreshing, viewLifecycleOwner) {
                isRefreshing = it
            }
        }
    }

    private fun attachTabLayout() {
        val tab = binding.tabLayout.getTabAt(viewModel.tabIndex)
        tab?.a()
        binding.tabLayout.a(TabSelectionListener(4, this))
    }

    private fun openAttachmentPicker() = pickResult.launch("*/*")

    override fun bindViewModel() {
        binding.viewModel = viewModel
        listener = this
    }

    override fun setupViews() {
        // An id kept from saved state reopens the detail sheet; an empty string means none is
        // pending.
        viewModel.announcementId?.takeIf { it.isNotEmpty() }?.run {
            ConstantHolder.showAnnouncementDetail(parentFragmentManager, announcementId = this, listener, schoolId = "", null)
        }

        viewModel.setClick { announcementId ->
            ConstantHolder.showAnnouncementDetail(parentFragmentManager, announcementId, listener, "", null)
        }

        // string resource id
        binding.streamsHeader.announceForAccessibility(getString(2132018136))

        setUpAttachmentsEventHandling()
        setUpScrollListener()

        // Loads the streams once per view creation; later reloads come from swipe-to-refresh.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.refreshStreams()
        }

        binding.toolbarNavButton.setOnClickListener(ToolbarNavClickListener(2, this))
        setUpSwipeRefreshLayout()

        attachTabLayout()

        viewLifecycleOwner.lifecycleScope.b {
        }

        collectWithLifecycle(viewModel.classesFlow, viewLifecycleOwner) {
        }

        // Badge and state changes redraw the whole list, because the adapter reads them from the
        // view model rather than getting a new list.
        viewModel.badges.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        viewModel.state.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        binding.f()
        lifecycleScope.launch {
        }
    }

    // layout resource id
    override fun getLayoutId(): Int {
        return 2131558712
    }

    override fun getBaseViewModel(): BaseViewModel = viewModel

    override fun onAnnouncementDetailDismissed(error: Boolean) {
        // Clears both copies of the id so that recreating the view does not reopen the dismissed
        // detail.
        viewModel.announcementId = null
        viewModel.savedStateHandle["announcementId"] = ""
    }
}
