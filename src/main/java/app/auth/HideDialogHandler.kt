/*
 * Runs the HideDialog handler under the store's mutex, so it waits for, then blocks, other
 * handlers locking that store.
 */
package app.auth

import kotlinx.coroutines.sync.withLock
import state.StateHolder

class HideDialogHandler(
    private val initialStore: StateHolder<*>,
    private val initialHandler: suspend (HideDialog, ReceiverFunctionReference) -> Unit
) {
    suspend operator fun invoke(instance: HideDialog) {
        initialStore.mutex.withLock { initialHandler(instance, ReceiverFunctionReference(3, initialStore)) }
    }
}
