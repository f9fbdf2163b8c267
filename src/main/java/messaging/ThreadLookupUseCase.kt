package messaging

import messagesdata.MessagesThreadRepository

/**
 * Looks up one chat thread; [kind] picks the lookup (0: the thread, 1: whether its translate
 * banner shows).
 */
class ThreadLookupUseCase(
    private val messagesThreadRepository: MessagesThreadRepository,
    val kind: Int
) {
    /**
     * Gives whatever the repository returns for the id, null included.
     */
    suspend operator fun invoke(threadId: String) = messagesThreadRepository.getThread(threadId)
}
