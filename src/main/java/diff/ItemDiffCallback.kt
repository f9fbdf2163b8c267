package diff

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import model.TimeZoneModel

/**
 * The lists' diffs, one per [kind]: 6 matches time zones by their IANA id; any other kind matches
 * equal items.
 */
class ItemDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when (kind) {
        6 -> (oldItem as TimeZoneModel).canonical == (newItem as TimeZoneModel).canonical
        else -> oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
