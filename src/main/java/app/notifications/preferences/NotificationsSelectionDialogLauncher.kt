/*
 * Opens a selection bottom sheet built from the view model's options, preselecting those already
 * marked selected. Confirming launches the save in a new coroutine on the fragment's
 * lifecycleScope, so it does not depend on the suspend call that showed the sheet. The dialog is
 * passed along so the handler can dismiss it or show an error on it.
 */
package app.notifications.preferences

import androidx.lifecycle.lifecycleScope
import com.branelor.media.settings.ui.NotificationsSettingsFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import kotlinx.coroutines.launch

class NotificationsSelectionDialogLauncher(private val fragment: NotificationsSettingsFragment) {
    suspend fun invokeSuspend() {
        val options = fragment.viewModel.getOptions().toMutableList()
        SelectionBottomSheetDialog.show(
            fragment.parentFragmentManager,
            fragment.resources.getString(2132017564),
            fragment.viewModel.getSelectionItems(options).toTypedArray(),
            options.filter { it.isSelected }.toTypedArray()
        ).apply {
            onSelectionConfirmed = { selectedOptions, selectedItems ->
                fragment.lifecycleScope.launch {
                    NotificationsSelectionHandler(fragment, selectedOptions, selectedItems, this@apply).invokeSuspend()
                }
            }
        }
    }
}
