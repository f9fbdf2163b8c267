/*
 * Handles the back key for the messages bottom sheet dialog: when the key is released, it pops the
 * sheet's navigation back stack, and it dismisses the dialog once there is nothing left to pop.
 */
package Q8

import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent

internal class BottomSheetKeyListener(
    private val bottomSheet: NotificationCenterMessagesBottomSheet,
    private val dialog: Dialog,
) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = when {
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
            // popBackStack runs only when a previous entry exists; if there is none, or the pop
            // fails, the dialog closes instead.
            if (bottomSheet.navController.previousBackStackEntry == null || !bottomSheet.navController.popBackStack()) {
                this.dialog.dismiss()
            }
            true
        }

        else -> false
    }
}
