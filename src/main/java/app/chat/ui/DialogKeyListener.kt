/*
 * Key handler shared by three bottom sheets, picked by dialogType. A value of 0 casts the fragment
 * to RecordAudioMessageFragment, 1 casts it to RemoveMessageFlagBottomSheetDialog, and any other
 * value casts it to DocumentsBottomSheetDialog, so a mismatched pair throws ClassCastException.
 * Each branch calls k0() and returns true to consume a matching key, and every other key returns
 * false.
 */
package app.chat.ui

import android.content.DialogInterface
import android.view.KeyEvent
import com.branelor.chat.ui.RecordAudioMessageFragment
import com.branelor.chat.ui.RemoveMessageFlagBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class DialogKeyListener(private val fragment: BottomSheetDialogFragment, private val dialogType: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when (dialogType) {
            0 -> {
                val rfAudioFragment = fragment as RecordAudioMessageFragment
                // Unlike the other two branches, this one ignores event.action, so key code 4 is
                // consumed on every action and not only on action 1.
                if (keyCode == 4) {
                    rfAudioFragment.k0()
                    return true
                }
            }
            1 -> {
                val bsDialog = fragment as RemoveMessageFlagBottomSheetDialog
                if (keyCode == 4 && event.action == 1) {
                    bsDialog.k0()
                    val vModel = bsDialog.viewModel
                    // After k0(), this branch also passes SelectSchoolCoroutine to the view
                    // model's dismissEvent through i().
                    vModel.dismissEvent.i(SelectSchoolCoroutine)
                    return true
                }
            }
            else -> {
                val dialogFrag = fragment as DocumentsBottomSheetDialog
                if (keyCode == 4 && event.action == 1) {
                    dialogFrag.k0()
                    return true
                }
            }
        }
        return false
    }
}
