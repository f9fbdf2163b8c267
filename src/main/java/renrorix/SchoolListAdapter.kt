/*
 * Shows schools as RecyclerView rows. onCreateViewHolder inflates item_school with data binding
 * and gives every row the shared view model. onBindViewHolder binds one school, loads its avatar
 * and sets listeners on its check box. ListAdapter compares submitted lists with ItemDiffCallback.
 */
package renrorix

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import attachments.AttachmentClickListener
import app.bindings.DrawableLoader
import com.branelor.app.R
import renrorix.databinding.ItemSchoolBinding

class SchoolListAdapter(
    val viewModel: RenroRixViewModel
) : ListAdapter<ItemWithId, SchoolViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * A single callback instance, exposed as a static field to Java callers, is shared by
         * every adapter.
         */
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback()
    }

    override fun onBindViewHolder(holder: SchoolViewHolder, position: Int) {
        val item = getItem(position)
        val itemBinding = holder.binding
        itemBinding.school = item

        val avatarImageView = itemBinding.ivSchoolAvatar
        val imageUrl = item.imageUrl
        DrawableLoader.loadImage(avatarImageView, imageUrl)
        itemBinding.run {
            // Reads as the school name followed by the "view" string, joined by one space.
            ivSchoolAvatar.contentDescription = listOf(item.name, root.context.getString(R.string.view)).joinToString(" ")
            // Both listeners are replaced on every bind, so a recycled holder acts on its current
            // school rather than the previous one.
            schoolCheckBox.setOnCheckedChangeListener(SchoolCheckChangeListener(1, holder, item))
            schoolCheckBox.setOnClickListener(AttachmentClickListener(26, holder, item))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchoolViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding =
            DataBindingUtil.inflate<ItemSchoolBinding>(layoutInflater, R.layout.item_school, parent, false)

        itemBinding.viewModel = viewModel
        return SchoolViewHolder(itemBinding)
    }

}
