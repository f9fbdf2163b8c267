package app.auth

import kotlinx.coroutines.sync.withLock
import state.StateHolder

/**
 * Each LanguageSelectedEvent runs its handler under the store mutex, keeping state updates from
 * different events sequential.
 */
class OnLanguageSelectedHandler(
    private val initialStore: StateHolder<*>,
    private val initialHandler: suspend (LanguageSelectedEvent, ReceiverFunctionReference) -> Unit
) {
    suspend operator fun invoke(instance: LanguageSelectedEvent) {
        initialStore.mutex.withLock { initialHandler(instance, ReceiverFunctionReference(4, initialStore)) }
    }
}
