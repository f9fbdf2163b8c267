package dialog

import app.auth.DefaultLocaleStateProvider
import app.auth.HideDialog
import app.auth.ReceiverFunctionReference

/**
 * Handles HideDialog: passes the store's current state, with the dialog hidden, to the update
 * callback.
 */
class DismissDialogHandler(
    private val owner: DefaultLocaleStateProvider
) : suspend (HideDialog, ReceiverFunctionReference) -> Unit {

    override suspend fun invoke(event: HideDialog, onUpdate: ReceiverFunctionReference) {
        // Reads the store's value as the event arrives; only isVisible changes, every other field
        // is kept.
        onUpdate(owner.store.flow.value.copy(isVisible = false))
    }
}
