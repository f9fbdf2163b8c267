/*
 * Lists wards as rows with an avatar and a name, highlights the selected ward's avatar and sends
 * taps to the view holder.
 */
package app.pririlor.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.branelor.pririlor.R
import databinding.ItemWardBinding
import countrycode.ui.AttachmentDiffCallback
import model.WardItem
import utils.dpToPx

class WardAdapter(val viewModel: RoomsMenuViewModel) :
    ListAdapter<WardItem, ClassItemViewHolder>(DIFF_CALLBACK) {

    /**
     * -1 means no selected row has been bound yet; binding a selected item stores its position
     * here, and unselected rows leave it unchanged.
     */
    var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemWardBinding.inflate(layoutInflater, parent, false)
        return ClassItemViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ClassItemViewHolder, position: Int) {
        val item = getItem(position)

        if (item.isSelected) {
            // bindingAdapterPosition gives the holder's position within this adapter at bind time.
            holder.adapter.selectedPosition = holder.bindingAdapterPosition
        }

        holder.binding.apply {
            // The 24dp icon size is converted to pixels for the avatar.
            val iconSize = 24.dpToPx
            avatar.transparentAvatar(item.url, item.nameInitials, iconSize)
            // A background of 0 clears the highlight of a recycled view
            avatar.setBackgroundResource(if (item.isSelected) R.drawable.common_circle_primary else 0)
            name.text = item.name
        }

        holder.itemView.setOnClickListener {
            // The click handler is set on each bind so it captures the item currently bound to
            // this row.
            holder.onItemClicked(item)
        }

    }

    companion object {
        val DIFF_CALLBACK = AttachmentDiffCallback<WardItem>(14)
    }
}
