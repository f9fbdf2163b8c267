/*
 * Handles the StaffUserDialog buttons by mode: mode 0 runs the dialog's callback and then
 * dismisses the dialog, and any other mode only dismisses it.
 */
package app.auth

import android.view.View
import com.branelor.auth.login.ui.StaffUserDialog

class StaffUserDialogClickListener(
    val dialog: StaffUserDialog,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                dialog.callback.invoke()
                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

}
