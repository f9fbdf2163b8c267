/*
 * Saves the options and selections confirmed in the bottom sheet, then closes the sheet on success
 * or keeps it open with an error on failure.
 */
package app.notifications.preferences

import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import common.showMessage
import extensions.isNonZero
import extensions.orZero
import resource.Failure
import resource.PostUpdateAction
import selection.SelectionItem

class NotificationsSelectionHandler(
    private val fragment: NotificationsSettingsFragment,
    private val options: List<SelectionItem>,
    private val selections: List<SelectionItem>,
    private val dialog: SelectionBottomSheetDialog<*>,
) {

    suspend fun invokeSuspend() {
        fragment.viewModel.saveSelections(options, selections).also { result ->
            if (result is PostUpdateAction) {
                // Success carries a message resource id, and data!! throws if it is null. The
                // sheet is dismissed either way, and the message is shown on the fragment's root
                // only for a non-zero id.
                result.data!!.toInt().also { id ->
                    dialog.dismiss()
                    if (id.isNonZero()) {
                        fragment.binding.root.showMessage(id)
                    }
                }
            }
            // On failure the sheet stays open. The message id, zero when missing, is shown over
            // the sheet's view, which is skipped if the view is null, and a fixed error string is
            // set on the sheet.
            if (result is Failure) {
                result.data.also { msgId ->
                    dialog.view?.showMessage(msgId.orZero(), true)
                    dialog.showError(fragment.getString(2132017976), null)
                }
            }
        }
    }
}
