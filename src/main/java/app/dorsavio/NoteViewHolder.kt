/*
 * Keeps a note row's binding and the adapter, through which the binding reaches the view model.
 */
package app.dorsavio

import databinding.ItemTeacherNoteBinding
import recycler.BaseViewHolder
import uimodels.NoteUI

class NoteViewHolder(
    val adapter: DorsaVioAdapter,
    val binding: ItemTeacherNoteBinding,
) : BaseViewHolder<ItemTeacherNoteBinding, NoteUI>(binding)
