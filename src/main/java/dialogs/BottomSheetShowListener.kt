/*
 * Listener for a bottom-sheet dialog. The dialog calls onShow once it is on screen, and the
 * sheet's state is changed only at that point.
 */
package dialogs

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Opens the sheet fully once it shows. */
class BottomSheetShowListener(private val dialog: BottomSheetDialog, private val fragment: DialogFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // The sheet ends up expanded, whatever state it started in.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
