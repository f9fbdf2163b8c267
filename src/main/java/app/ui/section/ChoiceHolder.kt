/*
 * Fills a choice question row from a ChoiceItem. It pushes the item into the data binding, writes
 * a numbered caption and installs an OptionListAdapter over the item's choices. Once a submit has
 * been attempted, it highlights the row if its SectionKey is in the view model's list of entries
 * missing an answer. A brand color, when given, tints the caption.
 */
package app.ui.section

import android.graphics.Color
import android.view.View
import app.R
import app.binding.layouts.DetailsItemBinding
import app.binding.layouts.RecyclerBindingBase
import base.BindingViewHolder
import drawables.DrawableLoader
import extensions.hasText
import extensions.isPresent
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey
import models.ChoiceItem
import models.HeaderEntry

class ChoiceHolder(val binding: RecyclerBindingBase, val viewModel: AttachmentViewModel) :
    BindingViewHolder(binding) {

    /**
     * Binds the Choice item to the ListItem.
     */
    fun bind(item: ChoiceItem, brandColor: String) {
        // The cast throws ClassCastException unless the holder was built with a
        // DetailsItemBinding.
        val choiceBinding = binding as DetailsItemBinding
        choiceBinding.model = item
        choiceBinding.invalidateAll()
        // Running the pending bindings now applies the new model at once, before the lines below
        // set caption and visibility on the same views.
        choiceBinding.executePendingBindings()
        if (brandColor.hasText()) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            binding.captionView.setTextColor(Color.parseColor(brandColor))

        }
        // The number is the count of every non-header entry in formPages. For example, five
        // entries with one HeaderEntry give 4.
        val position = viewModel.formPages.value.count { it !is HeaderEntry }
        binding.captionView.text =
            String.format(itemView.context.getString(R.string.formatted), item.title, position)
        if (!item.hidden && item.limit.isPresent) {
            binding.spaceView.visibility = View.VISIBLE
        } else {
            binding.spaceView.visibility = View.GONE
        }
        binding.itemList.run {

            adapter = OptionListAdapter(
                3,
                optionList = item,
                brand = brandColor,
                viewModel
            ) {
                binding.itemList.visibility = View.GONE
                // The pick shows as the question's value.
                binding.invalidateAll()
                binding.executePendingBindings()
            }.apply { submitList(item.choices) }


        }
        // With no submit attempted yet the value is null, and the highlight is left as it was.
        viewModel.attemptToSubmitForm.value?.let {
            if (it.contains(SectionKey(item, bindingAdapterPosition))) {
                if (brandColor.hasText()) {
                    binding.captionView.setTextColor(Color.parseColor(brandColor))
                }
                binding.backgroundView.visibility = View.VISIBLE
                binding.content.background =
                    DrawableLoader.getDrawable(binding.root.context, R.drawable.drawable_rect)
            } else {
                binding.backgroundView.visibility = View.GONE
                binding.content.background = null

            }

        }

    }

}
