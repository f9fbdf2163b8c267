package messaging

import common.DispatchersProvider
import domain.ThreadResult
import dto.ThreadDto
import kotlinx.coroutines.withContext
import messagesdata.MessagesThreadRepository

/**
 * Finds chat threads in the repository.
 */
class GetThreadsUseCase(
    private val messagesThreadRepository: MessagesThreadRepository,
    private val dispatchersProvider: DispatchersProvider
) {

    /**
     * The first of the stored threads [threadIds] that belongs to the class [classId]
     * and, when it names wards, to the student [studentId]: [ThreadResult.Empty] when none does,
     * [ThreadResult.Error] when the store can't be read. A thread without a class belongs to any.
     */
    suspend fun find(classId: String, studentId: String, threadIds: List<String>): ThreadResult =
        withContext(dispatchersProvider.io()) {
            // Any exception from a read ends the whole search as Error; the ids after it are not
            // tried.
            try {
                // Ids are read one by one in list order and reading stops at the first match, so
                // later ids are never fetched; an id with no stored thread is skipped.
                threadIds.firstNotNullOfOrNull { id ->
                    messagesThreadRepository.getThread(id)?.thread?.takeIf {
                        (it.classId == null || it.classId == classId) &&
                            (it.wards.isNullOrEmpty() || studentId in it.wards)
                    }
                }?.let { ThreadResult.Success(ThreadDto(it.chatThreadId)) } ?: ThreadResult.Empty
            } catch (e: Exception) {
                ThreadResult.Error(e)
            }
        }
}
