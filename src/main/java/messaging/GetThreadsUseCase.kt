package messaging

import common.DispatchersProvider
import messagesdata.MessagesThreadRepository

/**
 * Finds chat threads in the repository.
 */
class GetThreadsUseCase(
    private val messagesThreadRepository: MessagesThreadRepository,
    private val dispatchersProvider: DispatchersProvider
)
