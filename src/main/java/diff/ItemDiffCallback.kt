package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import announcements.PendingPost
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import model.TimeZoneModel

/**
 * The list differ of a screen, per [kind]: 14 the posts of the class stream, the same post by its
 * id; 6 time zones by their IANA id; 8 the notification center's announcements by their id; any
 * other kind equal items.
 */
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    /** Equal items are the same item. */
    constructor() : this(0)

    /**
     * The casts assume kind matches the list's item type; a wrong kind throws ClassCastException
     * on the first diff.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        14 -> (oldItem as PendingPost).id() == (newItem as PendingPost).id()
        6 -> (oldItem as TimeZoneModel).canonical == (newItem as TimeZoneModel).canonical
        8 -> (oldItem as AnnouncementItemUI).id == (newItem as AnnouncementItemUI).id
        else -> oldItem == newItem
    }

    /**
     * Kind 14 compares by reference, so a new post object with equal fields still redraws.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean =
        if (kind == 14) oldItem === newItem else oldItem == newItem
}
