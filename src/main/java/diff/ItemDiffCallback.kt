package diff

import androidx.recyclerview.widget.DiffUtil
import announcements.PendingPost

/**
 * The list differ of a screen, per [kind]; kind 14: the posts of the class stream, the same post
 * by its id.
 */
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean =
        (oldItem as PendingPost).id() == (newItem as PendingPost).id()

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem === newItem
}
