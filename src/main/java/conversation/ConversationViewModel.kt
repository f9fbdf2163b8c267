package conversation

import common.AttachmentMapper
import common.BaseViewModel2
import kotlinx.coroutines.CoroutineDispatcher
import messagesdata.MessagesThreadRepository

/**
 * A conversation screen's state.
 */
class ConversationViewModel(
    private val conversationDelegate: MessagesThreadRepository,
    private val attachmentMapper: AttachmentMapper,
    private val dispatcher: CoroutineDispatcher
) : BaseViewModel2()
