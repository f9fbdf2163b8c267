package app.dorsavio

import databinding.ItemTeacherNotesHeaderBinding
import recycler.BaseViewHolder
import uimodels.NoteUI

/**
 * Header row holder binding a note (the value ToggleNoteFlag carries).
 */
class BindingViewHolder(
    val binding: ItemTeacherNotesHeaderBinding,
) : BaseViewHolder<ItemTeacherNotesHeaderBinding, NoteUI>(binding)
