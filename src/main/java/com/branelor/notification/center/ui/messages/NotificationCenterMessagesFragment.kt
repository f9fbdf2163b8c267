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
import app.notifications.preferences.ConstantHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import layouts.MessageOption
import Q8.MessageListAdapter
import notificationcenter.NotificationCenterViewModel
import shared.NotificationCenterSharedViewModel

/**
 * A fragment representing a list of Items.
 */
class NotificationCenterMessagesFragment : Hilt_NotificationCenterMessagesFragment() {

    private var binding: MessageOption? = null

    private val viewModel: NotificationCenterViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private val sharedViewModel: NotificationCenterSharedViewModel by activityViewModels()

    /**
     * Lazy so helper is injected before first use; helper!! throws if read earlier.
     */
    private val adapter: MessageListAdapter by lazy {
        MessageListAdapter(helper!!.resourcesPrefsImpl)
    }
    @Inject
    var helper: ConstantHolder? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return MessageOption.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            swipeRefresh.apply {
                setOnRefreshListener {
                    viewModel.refreshScreen()
                    // Cleared at once; the load state listener below then shows the spinner while
                    // the mediator refresh is loading.
                    isRefreshing = false
                }
            }

            recyclerView.adapter = adapter
            adapter.addLoadStateListener { loadState ->
                binding?.run {
                    swipeRefresh.isRefreshing = loadState.mediator?.refresh == LoadState.Loading
                    // Visible only while the mediator refresh is loading; a null mediator counts
                    // as not loading.
                    bmiColorSelector.isGone =
                        loadState.mediator?.refresh != LoadState.Loading
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when new paging data arrives.
            sharedViewModel.messages.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            sharedViewModel.isSelectedActivity.collectLatest {
                // The emitted value is unused; the current value is read instead, and the retry
                // only runs when the list is empty.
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
            viewModel.mobilePrefs.collectLatest {
                binding?.run {
                    filterBtnStyles.root.isVisible = it.isMessagingEnabled
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not kept alive.
        binding = null
    }
}
