package domain

import dto.ThreadDto

/**
 * The outcome of looking up a chat thread: [Success] with the thread found, [Error] when the
 * lookup failed, [Empty] when there is no thread yet.
 */
sealed class ThreadResult {

    /** The lookup succeeded; [thread] is null when it gave no thread after all. */
    data class Success(val thread: ThreadDto?) : ThreadResult()

    /** The lookup failed with [error]. */
    data class Error(val error: Throwable) : ThreadResult()

    /** There is no thread yet. */
    object Empty : ThreadResult()
}
