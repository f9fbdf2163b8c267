package app.ui.section

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import app.binding.layouts.ListBindingBase
import app.binding.layouts.ListItemBinding
import app.language.viewmodel.ClickListenerByIndex
import base.BindingViewHolder
import drawables.DrawableLoader
import extensions.hasText
import extensions.isPresent
import model.HeaderEntry
import model.SectionItem
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

@SuppressLint("UnknownNullness")
class SectionHolder(val binding: ListBindingBase, val viewModel: AttachmentViewModel) :
    BindingViewHolder(binding) {

    companion object {
        const val INITIAL_COUNT = 0
    }

    /**
     * Binds the section item to the ListItem.
     */
    @SuppressLint("SetTextI18n")
    fun bind(item: SectionItem, brandColor: String) {
        val viewModel = viewModel
        (binding as ListItemBinding).model = item
        val attachmentList = viewModel.items.value

        // Count the non-header items
        val position = attachmentList.count { it !is HeaderEntry }
        val string = itemView.context.getString(R.string.formatted)
        binding.helperView.text = String.format(string, item.title, position)

        // Show the section indicator for visible items with a limit
        if (!item.hidden && item.limit.isPresent) {
            binding.sectionIndicatorView.visibility = View.VISIBLE
        } else {
            binding.sectionIndicatorView.visibility = View.GONE
        }

        // Color.parseColor throws IllegalArgumentException for a non-empty string it cannot parse,
        // and hasText only rules out empty text.
        if (brandColor.hasText()) {
            binding.helperView.setTextColor(Color.parseColor(brandColor))
            binding.actionButton.setBackgroundColor(Color.parseColor(brandColor))
            binding.actionButton.setTextColor(Color.WHITE)
        }

        binding.titleView.text = binding.root.context.getString(
            R.string.item_count,
            viewModel.selectedCount,
            viewModel.totalCount
        )
        binding.actionButton.setOnClickListener(ClickListenerByIndex(25, this))
        val keys = viewModel.selectedKeys.value
        // With a null key set, the divider and background stay as an earlier bind left them on
        // this recycled view.
        if (keys != null) {
            // A row counts as selected only if a key with this item and this adapter position is
            // in the set.
            if (keys.contains(SectionKey(item, bindingAdapterPosition))) {
                if (brandColor.hasText()) {
                    binding.helperView.setTextColor(Color.parseColor(brandColor))
                }

                binding.dividerView.visibility = View.VISIBLE
                binding.rootLayout.background =
                    DrawableLoader.loadDrawable(binding.root.context, R.drawable.drawable_rect)
            } else {
                binding.dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
        }
    }
}
