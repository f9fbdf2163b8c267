/*
 * Lists feature items in a RecyclerView, where each bind sets the check box, the label, an unread
 * badge and a highlighted background for checked rows. Row taps pass the item to a
 * RoomsMenuCallback.
 */
package app.pririlor.ui

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import com.branelor.pririlor.R
import countrycode.ui.AttachmentDiffCallback
import extensions.isPositive
import extensions.orZero
import model.FeatureItem
import viewbinding.ItemFeatureBinding

class FeatureAdapter(private val clickListener: RoomsMenuCallback) :
    ListAdapter<FeatureItem, FeatureViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemFeatureBinding.inflate(layoutInflater, parent, false)
        return FeatureViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            checkBox.setBackgroundResource(item.background)
            checkBox.isChecked = item.isChecked
            tvMessagePlaceholder.text = item.placeholder
            // Typeface.create is needed on the unchecked path to drop bold from a recycled row,
            // since the label's current typeface may already be bold.
            if(item.isChecked) tvMessagePlaceholder.setTypeface(tvMessagePlaceholder.typeface, Typeface.BOLD)
            else tvMessagePlaceholder.typeface = Typeface.create(tvMessagePlaceholder.typeface, Typeface.NORMAL)
            // Only positive counts pass takeIf, so for 5 the badge gets 5, while 0 or -2 become
            // null before orZero.
            unreadFeatureBadge.setBadgeCount(item.unreadCount.takeIf { it.isPositive() }.orZero())
            root.apply {
                // Unchecked rows get an explicit transparent background so a reused view does not
                // keep the checked highlight.
                if (item.isChecked) setBackgroundResource(R.drawable.common_item_feature_background)
                else setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

            }
        }

        holder.binding.root.setOnClickListener {
            clickListener(item)
        }
    }

    companion object {
        val DIFF_CALLBACK = AttachmentDiffCallback<FeatureItem>(12)
    }
}
