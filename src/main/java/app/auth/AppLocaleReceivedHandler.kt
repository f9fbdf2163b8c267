/*
 * Serializes each AppLocaleReceived event by running its handler while holding the store's mutex.
 */
package app.auth

import kotlinx.coroutines.sync.withLock
import state.StateHolder

class AppLocaleReceivedHandler(
    private val initialStore: StateHolder<*>,
    private val initialHandler: suspend (AppLocaleReceived, ReceiverFunctionReference) -> Unit
) {
    suspend operator fun invoke(instance: AppLocaleReceived) {
        // Mutex from kotlinx is not reentrant, so the handler must not lock this store again.
        initialStore.mutex.withLock { initialHandler(instance, ReceiverFunctionReference(2, initialStore)) }
    }
}
