package app.chat.attachments

import com.branelor.chat.ui.attachments.MessagesThreadAttachmentsFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Each new PagingData cancels the submit still running for the previous one, because collectLatest
 * is used.
 */
internal suspend fun MessagesThreadAttachmentsFragment.ThreadStateObserver() =
    viewModel.attachments.collectLatest { pagingData -> ThreadAttachmentsCollector(pagingData) }
