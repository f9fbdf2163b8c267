/*
 * Shows a one-button alert dialog as a DialogFragment and calls back once it goes away.
 * showTutorial fills the fragment's fields before show, onCreateDialog builds the dialog from
 * those fields, and onDismiss fires the callback.
 */
package tutorials

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows a tutorial card with [title] and [message]; [onCloseTutorialModal] runs when the user
 * closes it.
 */
fun showTutorial(
    fragmentManager: FragmentManager,
    title: String,
    message: String,
    onCloseTutorialModal: () -> Unit,
) {
    TutorialDialogFragment().apply {
        this.title = title
        this.message = message
        onClose = onCloseTutorialModal
    }.show(fragmentManager, TutorialDialogFragment.TAG)
}

class TutorialDialogFragment : DialogFragment() {
    var title = ""
    var message = ""
    var onClose: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    /**
     * Runs for the OK button and for any other dismissal, so the callback fires whichever way the
     * card closes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose()
    }

    companion object {
        const val TAG = "tutorial"
    }
}
