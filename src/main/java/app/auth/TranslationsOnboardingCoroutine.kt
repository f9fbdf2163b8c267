package app.auth

import kotlinx.coroutines.sync.withLock
import state.StateHolder

/**
 * Runs the wrapped handler for UserLocaleReceivedEvent while holding the store's mutex, so state
 * updates never interleave.
 */
class TranslationsOnboardingCoroutine(
    private val initialStore: StateHolder<*>,
    private val initialHandler: suspend (UserLocaleReceivedEvent, ReceiverFunctionReference) -> Unit
) {
    suspend operator fun invoke(instance: UserLocaleReceivedEvent) {
        // The lock is held across the handler's suspensions, and Mutex is not reentrant, so the
        // handler must not take this mutex again.
        initialStore.mutex.withLock { initialHandler(instance, ReceiverFunctionReference(1, initialStore)) }
    }
}
