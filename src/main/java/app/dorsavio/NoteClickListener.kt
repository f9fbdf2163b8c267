/*
 * Sends ToggleNoteFlag for its note: type 0 collapses it and any other type expands it. The view
 * model then collapses every other note.
 */
package app.dorsavio

import android.view.View
import uimodels.NoteUI

class NoteClickListener(
    val adapter: DorsaVioAdapter,
    val note: NoteUI,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> adapter.viewModel.onAction(
                ToggleNoteFlag(note.copy(isExpanded = false)),
            )

            else -> adapter.viewModel.onAction(
                ToggleNoteFlag(note.copy(isExpanded = true)),
            )
        }
    }

}
