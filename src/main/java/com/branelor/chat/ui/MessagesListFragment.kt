/*
 * Shows the paged message list. setupViews builds a MessagesAdapter over the view model, wires up
 * the retry button and divider, and starts view-lifecycle collectors that refresh, scroll or
 * anchor the list. isInitialized is shared state: the classDetails observer sets it, and only
 * after that does a change in refresh state adjust the layout manager's stackFromEnd. Choices from
 * the option sheets come back as fragment results under one key and are dispatched to view model
 * calls or to a report sheet. loadArguments starts loading class details and hands sync scheduling
 * to the view model.
 */
package com.branelor.chat.ui

import adapters.MessagesAdapter
import android.os.Bundle
import app.chat.ui.ActionMessagesFragmentToMessagesThreadFragment
import app.chat.ui.LifecycleStartedCollector
import app.chat.ui.MessagesListStartedCollector
import app.chat.ui.ObserveAdapterContinuation
import androidx.navigation.fragment.findNavController
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import common.BaseViewModel2
import base.collectWithLifecycle
import com.branelor.chat.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.MessagesListFragmentBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import messages.MessagesListViewModel

@AndroidEntryPoint
class MessagesListFragment : Hilt_MessagesListFragment<MessagesListFragmentBinding>() {

    val viewModel: MessagesListViewModel by viewModels()
    /**
     * Created in setupViews and read by the collectors and listeners started there.
     */
    lateinit var adapter: MessagesAdapter

    /**
     * Stays false until classDetails first emits; until then, refresh-state changes leave
     * stackFromEnd unchanged.
     */
    var isInitialized = false

    override fun getLayoutId(): Int = R.layout.messages_list_fragment


    override fun getBaseViewModel(): BaseViewModel2 = viewModel

    override fun setupViews() {
        binding.root.announceForAccessibility(getString(R.string.chat))

        // Each refresh event reloads the paged data from the start.
        viewModel.refreshEvents.collectWithLifecycle(viewLifecycleOwner) {
            adapter.refresh()
        }

        adapter = MessagesAdapter(viewModel)
        // Retry is shown only while the refresh load is in error; errors in append or prepend
        // loads don't show it.
        adapter.addLoadStateListener { loadStates ->
            binding.btnRetry.isVisible = loadStates.refresh is LoadState.Error
        }

        val layoutManager = LinearLayoutManager(context)

        binding.rvMessages.layoutManager = layoutManager

        // Tints the divider drawable with layout_color; if the drawable can't be loaded, the
        // decoration keeps its default divider.
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_vertical)
                ?.also { drawable ->
                    DrawableCompat.setTint(drawable, ResourcesCompat.getColor(resources, R.color.layout_color, null))
                    setDrawable(drawable)
                }
        }
        binding.rvMessages.addItemDecoration(dividerItemDecoration)
        binding.rvMessages.adapter = adapter

        // The adapter's retry re-runs only the load that failed.
        binding.btnRetry.setOnClickListener { adapter.retry() }
        // Opens the thread screen with an empty argument bundle, unlike view events, which pass
        // their event value.
        binding.tvCreateMessage.setOnClickListener { findNavController().navigate(R.id.messagesThreadFragment, Bundle()) }

        viewModel.classDetails.observe(viewLifecycleOwner) {
            isInitialized = true
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each helper below receives this fragment and runs in its own coroutine, which is
            // cancelled when the view is destroyed.
            LifecycleStartedCollector(this@MessagesListFragment, layoutManager)(this)
        }

        viewLifecycleOwner.lifecycleScope.launch { ObserveAdapterContinuation(this@MessagesListFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { MessagesListStartedCollector(this@MessagesListFragment)(this) }

        // Scroll-to-bottom events jump to the last adapter position.
        viewModel.scrollToBottomEvents.collectWithLifecycle(viewLifecycleOwner) {
            // Example: with 20 items it scrolls to position 19.
            binding.rvMessages.scrollToPosition(adapter.itemCount - 1)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only changes in the refresh state pass through, so repeated values such as
                // append progress don't re-run the anchoring.
                val summaryFlow = adapter.loadStateFlow
                    .map { it.refresh }
                    .distinctUntilChanged()
                summaryFlow.collect {
                    // Keep the list anchored to its end unless the user is at the top
                    if (isInitialized) {
                        // An empty list stacks from the top.
                        if (adapter.itemCount == 0) {
                            layoutManager.stackFromEnd = false
                        } else {
                            val isOnTheTop =
                                layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                            // Example: a first fully visible position of 0 gives false now and
                            // true after the post runs; position 5 gives true at once.
                            if (isOnTheTop) {
                                layoutManager.stackFromEnd = false
                                binding.rvMessages.post { layoutManager.stackFromEnd = true }
                            } else {
                                layoutManager.stackFromEnd = true
                            }
                        }
                    }
                }
            }
        }

        // Every result on this key must carry a MessageOptions action, or the cast throws.
        setFragmentResultListener("messages_list_fragment_key") { _, args ->
            when (args.get(MessageOptionsBottomSheetLsDataKey.MESSAGE_OPTIONS_ACTION) as MessageOptions) {
                MessageOptions.FLAG -> {
                    if (args.containsKey(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID) && args.containsKey(
                            MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT
                        )
                    ) {
                        // FLAG needs both an id and content; without them the result is dropped.
                        ReportMessageBottomSheetDialog.newInstance(
                            args.getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID)!!,
                            args.getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT)!!
                        ).show(childFragmentManager, ReportMessageBottomSheetDialog.TAG)
                    }

                }

                MessageOptions.REPORT -> {
                    // REPORT reads the FLAG_-prefixed keys rather than MESSAGE_ID, and resolves
                    // the message with the given reason.
                    if (args.containsKey(MessageOptionsBottomSheetLsDataKey.FLAG_MESSAGE_ID) && args.containsKey(
                            MessageOptionsBottomSheetLsDataKey.FLAG_REPORT_REASON
                        )
                    ) {
                        val messageId =
                            args.getString(MessageOptionsBottomSheetLsDataKey.FLAG_MESSAGE_ID)!!
                        val reason =
                            args.getString(MessageOptionsBottomSheetLsDataKey.FLAG_REPORT_REASON)!!

                        viewModel.resolveMessage(messageId, reason)
                    }
                }

                MessageOptions.TRANSLATE -> {
                    if (args.containsKey(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID) && args.containsKey(
                            MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT
                        )
                    ) {
                        val messageId =
                            args.getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID)!!
                        val content =
                            args.getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_CONTENT)!!

                        // The view model receives both the id and the current text to translate.
                        viewModel.translateMessage(messageId, content)
                    }
                }

                MessageOptions.DELETE -> {
                    if (args.containsKey(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID)) {
                        val messageId =
                            args.getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID)!!
                        viewModel.deleteMessage(messageId)
                    }
                }

                // There is no containsKey check here: a missing id makes getString return null,
                // and the call is skipped.
                MessageOptions.REMOVE_FLAG -> args.getString(MessageOptionsBottomSheetLsDataKey.MESSAGE_ID)?.let { viewModel.removeFlag(it) }
            }
        }
    }

    /** Opens each thread the view model asks for. */
    suspend fun collectViewEvents(): Nothing = viewModel.viewEvents.collect {
        // Runs until the calling coroutine is cancelled; collecting this flow never returns
        // normally, hence the Nothing return type.
        findNavController().navigate(ActionMessagesFragmentToMessagesThreadFragment(it))
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    override fun loadArguments() {
        // The loaded class details feed the observer that sets isInitialized.
        viewModel.loadClassDetails()
        // Passes the app's WorkManager to the view model for sync scheduling.
        viewModel.scheduleSync(WorkManager.getInstance(requireContext()))
    }
}
