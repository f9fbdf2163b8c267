/*
 * Lists paged notification-center messages, refreshes them on swipe and opens a tapped message's
 * thread in NotificationCenterMessagesBottomSheet. Paging data comes from the activity-scoped
 * shared view model into the adapter. Filter state, retry signals and filter settings come from
 * the view model scoped to the parent fragment, the same instance the opened sheet uses. All flows
 * are collected in the view lifecycle scope, so they stop with the view. Taps go to
 * viewModel.messageEvents rather than opening the sheet directly, and handleMessageEvent does the
 * opening.
 */
package com.branelor.notification.center.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.ui.models.MessageUI
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import layouts.FragmentNotificationCenterMessagesBinding
import Q8.MessageEventsCollector
import Q8.MessageListAdapter
import Q8.MessageStateCollector
import Q8.MessagesAdapterFactory
import Q8.PagingDataCollector
import notificationcenter.NotificationCenterViewModel
import androidx.core.os.bundleOf
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.notification.center.R
import com.branelor.notification.center.ui.NotificationCenterFragment
import filter.ActivityFilter
import models.IdName
import selection.SelectionItem
import shared.NotificationCenterSharedViewModel

/**
 * A fragment representing a list of Items.
 */
class NotificationCenterMessagesFragment : Hilt_NotificationCenterMessagesFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so listeners that can outlive the view
     * reach it only through binding?.
     */
    var binding: FragmentNotificationCenterMessagesBinding? = null

    val viewModel: NotificationCenterViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val sharedViewModel: NotificationCenterSharedViewModel by activityViewModels()

    /**
     * Lazy so the view model is read only once the fragment is attached.
     */
    internal val adapter: MessageListAdapter by lazy {
        MessagesAdapterFactory(this, 0)() as MessageListAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return FragmentNotificationCenterMessagesBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            swipeRefresh.apply {
                // The spinner is dropped at once. The load-state listener below turns it back on
                // while a mediator refresh is loading.
                setOnRefreshListener {
                    viewModel.refreshScreen()
                    isRefreshing = false
                }
            }

            recyclerView.adapter = adapter
            adapter.addLoadStateListener { loadState ->
                binding?.run {
                    // With no mediator state, for example, mediator is null, so both checks see
                    // "not Loading": the spinner stops and bmiColorSelector is hidden.
                    swipeRefresh.isRefreshing = loadState.mediator?.refresh == LoadState.Loading
                    bmiColorSelector.isGone =
                        loadState.mediator?.refresh != LoadState.Loading
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels an unfinished submitData when newer paging data arrives.
            sharedViewModel.messages.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission re-checks the list: with 0 items and isSelectedActivity.value false,
            // the empty state is retried; with 3 items, nothing happens.
            sharedViewModel.isSelectedActivity.collectLatest {
                val itemCount = adapter.itemCount
                val isClosed = itemCount <= 0
                val isActivity = isClosed && !sharedViewModel.isSelectedActivity.value
                if (isActivity) {
                    viewModel.retryEmptyState()
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.retryView.collectLatest {
                adapter.retry()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The click listener is replaced on every emission, so the sheet always opens with the
            // latest filter list.
            viewModel.filterSettings.collectLatest {
                binding?.run {
                    filterBtnStyles.root.isVisible = it.isMessagingEnabled
                    filterBtnStyles.root.setOnClickListener { _ -> showFilters(it.filters) }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { MessageStateCollector() }
        viewLifecycleOwner.lifecycleScope.launch { MessageEventsCollector() }
        viewLifecycleOwner.lifecycleScope.launch { PagingDataCollector() }
        (requireParentFragment() as NotificationCenterFragment).collectMessages(adapter, viewLifecycleOwner)
    }

    /**
     * The filter button's sheet: the server's [filters], the applied one checked; a picked filter
     * is applied to both lists.
     */
    private fun showFilters(filters: List<String>) {
        // Item ids are 1-based positions in filters: for filters ["a", "b"], the ids are 1 and 2.
        val items = filters.mapIndexed { index, key -> SelectionItem(getString(filterLabel(key)), index + 1L) }
        FiltersBottomSheetDialog().apply {
            arguments = bundleOf(
                "filters" to items.toTypedArray<IdName>(),
                "selected_filter_id" to filters.indexOf(viewModel.activityFilter.value.key) + 1L,
            )
            // Reverses the id mapping above: id 2 becomes index 1 in the same list.
            onFilterSelected = { picked -> viewModel.applyFilterUseCase(filters[picked.id.toInt() - 1]) }
        }.show(childFragmentManager, null)
    }

    /**
     * The when is an expression with no else branch, so any new ActivityFilter value needs a label
     * here before this compiles.
     */
    private fun filterLabel(key: String) = when (ActivityFilter.of(key)) {
        ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED -> R.string.notification_center_filter_all
        ActivityFilter.ACTIVITY_FILTER_STUDENT -> R.string.notification_center_filter_student
        ActivityFilter.ACTIVITY_FILTER_UNREAD -> R.string.notification_center_filter_unread
    }

    fun onMessageClicked(message: MessageUI) {
        viewModel.messageEvents.tryEmit(message)
    }

    /** Opens the message's thread in a sheet over the notification center, for its first ward. */
    fun handleMessageEvent(message: MessageUI) {
        NotificationCenterMessagesBottomSheet().apply {
            // Set before show, because the sheet reads both properties when it creates its dialog
            // and view.
            threadUI = ThreadUI(message.threadId, null, false)
            // A message with no wards gives an empty ward id.
            wardId = message.wards.firstOrNull()?.userId.orEmpty()
        }.show(parentFragmentManager, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
