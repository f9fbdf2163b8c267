/*
 * Maps a numeric action code to the permission view's handlers: codes 0 and 3 call allowAction,
 * and 1, 2 and any other code call deniedAction.
 */
package app.ui.handlers

import android.view.View
import com.branelor.core.ui.customviews.PermissionEmbedded

class PermissionClickListener(
    private val permissionView: PermissionEmbedded,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        with(permissionView) {
            when (action) {
                0 -> allowAction()
                1 -> deniedAction()
                2 -> deniedAction()
                3 -> allowAction()
                else -> deniedAction()
            }
        }
    }
}
