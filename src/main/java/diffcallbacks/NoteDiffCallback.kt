package diffcallbacks

import androidx.recyclerview.widget.DiffUtil
import uimodels.NoteUI

/**
 * Notes are the same row when their ids are; [kind] tells the lists that use it apart.
 */
class NoteDiffCallback(val kind: Int) : DiffUtil.ItemCallback<NoteUI>() {
    /**
     * Same id keeps the row; changed fields then only redraw it.
     */
    override fun areItemsTheSame(oldItem: NoteUI, newItem: NoteUI): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: NoteUI, newItem: NoteUI): Boolean = oldItem == newItem
}
