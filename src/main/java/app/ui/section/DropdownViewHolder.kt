/*
 * Fills a multi-select dropdown row from a MultiChoiceItem. It shows how many options are
 * selected, writes the numbered caption, tints caption and box stroke with the brand color, and
 * installs an OptionListAdapter under the field. The input and its end icon both get a
 * ToggleListener that shows or hides that option list. After a submit attempt, the row is
 * highlighted when its SectionKey is in the view model's list of entries missing an answer.
 */
package app.ui.section

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import app.R
import app.binding.layouts.DropdownBinding
import app.binding.layouts.DropdownBindingBase
import base.BindingViewHolder
import drawables.DrawableLoader
import extensions.hasText
import extensions.isPresent
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey
import models.HeaderEntry
import models.MultiChoiceItem
import models.Option

class DropdownViewHolder(val binding: DropdownBindingBase, val viewModel: AttachmentViewModel) :
    BindingViewHolder(binding) {

    /**
     * The selected options of the item last bound; each bind fills it afresh.
     */
    val selectedOptions: ArrayList<Option> = ArrayList()

    /**
     * Binds the Choice item to the ListItem.
     */
    @SuppressLint(
        "UseCompatLoadingForColorStateLists",
        "SetTextI18n",
        "UseCompatLoadingForDrawables"
    )
    fun bind(item: MultiChoiceItem, brandColor: String) {
        selectedOptions.clear()
        // An unanswered item shows no count, also on a row that showed one before.
        binding.dropdownInput.setText("")
        if (item.isAnswered()) {
            // For example, five options with two selected put 2 into items_selected.
            selectedOptions.addAll(item.options.filter { it.selected })
            // Shows the count of selected options; an empty selectedOptions list leaves the text
            // empty.
            binding.dropdownInput.setText(
                binding.root.context.getString(
                    R.string.items_selected,
                    item.options.filter { it.selected }.size
                ).takeIf {
                    selectedOptions.isNotEmpty()
                }.orEmpty())


        }
        // The cast throws ClassCastException unless the holder was built with a DropdownBinding.
        // The binding is pushed before caption and colors are set on its views.
        val choiceBinding = binding as DropdownBinding
        choiceBinding.model = item
        choiceBinding.invalidateAll()
        choiceBinding.executePendingBindings()
        val list = viewModel.formPages.value
        val position = list.count { it !is HeaderEntry }
        binding.captionView.text =
            String.format(itemView.context.getString(R.string.formatted), item.title, position)
        if (!item.hidden && item.limit.isPresent) {
            binding.spaceView.visibility = View.VISIBLE
        } else {
            binding.spaceView.visibility = View.GONE
        }
        if (brandColor.hasText()) {
            binding.captionView.setTextColor(Color.parseColor(brandColor))

        }
        if (brandColor.hasText()) {
            // Both the activated and non-activated states map to the brand color, so the box
            // stroke keeps it whether or not the field is active.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(-android.R.attr.state_activated)
            )
            val colors =
                intArrayOf(Color.parseColor(brandColor), Color.parseColor(brandColor))
            val strokeColors = ColorStateList(states, colors)

            binding.dropdownLayout.setBoxStrokeColorStateList(strokeColors)

        }
        // Code 0 on the text field also clears the layout's error, while code 1 on the end icon
        // only toggles the list.
        binding.dropdownInput.setOnClickListener(ToggleListener(this,0))
        binding.dropdownLayout.setEndIconOnClickListener(ToggleListener(this,1))
        binding.itemList.run {
            adapter = OptionListAdapter(
                1,
                optionList = item,
                brand = brandColor,
                viewModel
            ) {
                // After a pick, the list closes and the adapter that owns this row is told to
                // rebind it, which reruns bind and refreshes the selected count. If the holder is
                // detached, bindingAdapter is null and no rebind happens.
                binding.itemList.visibility = View.GONE
                bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            }.apply { submitList(item.options) }
        }
        val keysAsLiveData = viewModel.attemptToSubmitForm.value
        // A null value means no submit has been tried yet, and the row's highlight is left as it
        // was.
        if (keysAsLiveData != null) {
            if (keysAsLiveData.contains(SectionKey(item, bindingAdapterPosition))) {

                if (brandColor.hasText()) {
                    binding.captionView.setTextColor(Color.parseColor(brandColor))
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_activated),
                        intArrayOf(-android.R.attr.state_activated)
                    )
                    val colors =
                        intArrayOf(Color.parseColor(brandColor), Color.parseColor(brandColor))
                    val strokeColors = ColorStateList(states, colors)

                    binding.dropdownLayout.setBoxStrokeColorStateList(strokeColors)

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
