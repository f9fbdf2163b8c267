package app.dorsavio

import databinding.ItemTeacherNotesHeaderBinding
import recycler.BaseViewHolder

/**
 * Header row holder binding a NoteFlag value.
 */
class BindingViewHolder(
    val binding: ItemTeacherNotesHeaderBinding,
) : BaseViewHolder<ItemTeacherNotesHeaderBinding, NoteFlag>(binding)
