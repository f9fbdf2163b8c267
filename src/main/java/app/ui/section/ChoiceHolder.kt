package app.ui.section

import android.graphics.Color
import android.view.View
import app.attachments.ui.AttachmentAdapter
import app.binding.layouts.DetailsItemBinding
import app.binding.layouts.RecyclerBindingBase
import base.BindingViewHolder
import drawables.DrawableLoader
import extensions.hasText
import extensions.isPresent
import model.ChoiceItem
import model.HeaderEntry
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

class ChoiceHolder(val binding: RecyclerBindingBase, val viewModel: AttachmentViewModel) :
    BindingViewHolder(binding) {

    /**
     * Binds the Choice item to the ListItem.
     */
    fun bind(item: ChoiceItem, brandColor: String) {
        // Throws ClassCastException unless the binding is a DetailsItemBinding.
        val choiceBinding = binding as DetailsItemBinding
        choiceBinding.model = item
        if (brandColor.hasText()) {
            binding.helperView.setTextColor(Color.parseColor(brandColor))

        }
        // Same count for every row: all non-header items in the list.
        val position = viewModel.items.value.count { it !is HeaderEntry }
        binding.helperView.text =
            String.format(itemView.context.getString(R.string.formatted), item.title, position)
        if (!item.hidden && item.limit.isPresent) {
            binding.sectionIndicatorView.visibility = View.VISIBLE
        } else {
            binding.sectionIndicatorView.visibility = View.GONE
        }
        binding.listView.run {

            // A new adapter on each bind lists item.choices; its callback hides the list.
            adapter = AttachmentAdapter(
                3,
                optionList = item,
                brand = brandColor,
                viewModel
            ) {
                binding.listView.visibility = View.GONE
            }.apply { submitList(item.choices) }


        }
        // Highlighted only when a key with this item and adapter position is present; a null set
        // changes nothing.
        viewModel.selectedKeys.value?.let {
            if (it.contains(SectionKey(item, bindingAdapterPosition))) {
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
