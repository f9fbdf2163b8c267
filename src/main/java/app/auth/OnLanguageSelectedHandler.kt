package app.auth

import kotlinx.coroutines.sync.withLock

/**
 * Each OnLanguageSelected event runs its handler under the store mutex, keeping state updates from
 * different events sequential.
 */
class OnLanguageSelectedHandler(
    private val initialStore: StateHolder<*>,
    private val initialHandler: suspend (OnLanguageSelected, ReceiverFunctionReference) -> Unit
) {
    suspend operator fun invoke(instance: OnLanguageSelected) {
        initialStore.mutex.withLock { initialHandler(instance, ReceiverFunctionReference(4, initialStore)) }
    }
}
