/*
 * Renders a collapsible multi-choice question with a numbered label, a selector field showing the
 * first selected option's text, and a group of option views rebuilt from item.options on every
 * bind. Taps on the selector or its end icon go through SelectionClickListener to toggleSelected,
 * which flips item.expanded and asks the adapter to rebind, so the group's visibility follows that
 * flag. Tapping an option flips its selected flag, recomputes item.selectedOptions and publishes
 * the item into a copy of viewModel.selection keyed by adapter position. The row is highlighted
 * when viewModel.attemptToSubmitForm holds a SectionKey for this item and position.
 */
package app.ui.section

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat
import app.R
import base.BindingViewHolder
import app.binding.layouts.AbstractSelectionBinding
import app.binding.layouts.MultiChoiceItemBinding
import app.binding.layouts.MultiChoiceOptionBinding
import drawables.DrawableLoader
import extensions.isEmpty
import extensions.isNotEmpty
import models.HeaderEntry
import models.SelectionState
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

class MultiChoiceViewHolder(
  val binding: AbstractSelectionBinding,
  private val viewModel: AttachmentViewModel,
): BindingViewHolder(binding) {

  companion object {
    const val DEFAULT_INDEX = 0
  }
  fun bindItem(item: SelectionState, brandColor: String) {
    (binding as MultiChoiceItemBinding).apply {
      selector = item
    }
    // Counts every form page that is not a HeaderEntry, e.g. 2 headers and 5 questions give 5,
    // which becomes the total in the label.
    val itemCount = viewModel.formPages.value.count { it !is HeaderEntry }

    binding.apply {
      labelView.text =
        String.format(itemView.context.getString(R.string.question_number), item.optionOrdering, itemCount)

      dividerBottom.isVisible = !item.isLast && isEmpty(item.text)
      if (isNotEmpty(brandColor)) {
        labelView.setTextColor(Color.parseColor(brandColor))
      }
      selectorView.setOnClickListener(SelectionClickListener(this@MultiChoiceViewHolder, item, DEFAULT_INDEX))
      selectorLayout.setEndIconOnClickListener(SelectionClickListener(this@MultiChoiceViewHolder, item, 1))
      applyStrokeColor(brandColor)
      selectorView.setText(item.options.find { it.selected }?.text)
      // Clearing first leaves childCount at 0, so every bind inflates one fresh view per option
      // and drops earlier views along with their listeners.
      choiceGroup.removeAllViews()
      if (choiceGroup.childCount == 0) {
        item.options.forEach { option ->
          val view = MultiChoiceOptionBinding.inflate(LayoutInflater.from(choiceGroup.context), choiceGroup, false).apply {
            root.id = View.generateViewId()
            optionView.text = option.text
            optionView.isChecked = option.selected

            // set color dynamically for dynamic theme
            if (isNotEmpty(brandColor)) {
              // ColorStateList takes the first matching entry, so a checked option gets the brand
              // color, an activated one also does, and any other non-activated one gets the
              // tertiary text color.
              val states = arrayOf(
                // states: checked, activated, not activated
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_activated),
                intArrayOf(-android.R.attr.state_activated)
              )
              val colors = intArrayOf(
                // state: checked
                Color.parseColor(brandColor),

                // state: activated
                Color.parseColor(brandColor),

                // state: others
                ContextCompat.getColor(binding.root.context, R.color.assistant_tertially_text)
              )
              CompoundButtonCompat.setButtonTintList(optionView, ColorStateList(states, colors))
              optionView.backgroundTintList = ColorStateList(states, colors)
              val drawable = optionView.background
              ContextCompat.getDrawable(binding.root.context, R.drawable.custom_choice_button)
              drawable.setTint(Color.parseColor(brandColor))
              optionView.setTextColor(ColorStateList(states, colors))
            }

            optionView.setOnClickListener {
              // Toggle selection before dispatching
              option.selected = !option.selected
              // Rebuilt from all options in list order, e.g. A selected, B not, C selected gives
              // [A.id, C.id].
              item.selectedOptions = item.options.filter { it.selected }.map { it.id }.toMutableList()
              // Nothing is published while selection holds null; otherwise a copied map with this
              // row's entry replaces the current value.
              viewModel.selection.value?.toMutableMap()?.let { selection ->
                selection.put(bindingAdapterPosition, item)
                viewModel.selection.value = selection
              }
            }
          }
          choiceGroup.addView(view.root)
        }

      }
      choiceGroup.isVisible = item.expanded

      // A null value leaves the divider and background from the previous bind unchanged; a
      // non-null one sets both either way.
      viewModel.attemptToSubmitForm.value?.let {
        if (it.contains(SectionKey(item, this@MultiChoiceViewHolder.bindingAdapterPosition))) {
          applyStrokeColor(brandColor)
          binding.dividerTop.visibility = View.VISIBLE
          binding.rootLayout.background = DrawableLoader.getDrawable(
              binding.root.context,
              R.drawable.drawable_selected_section
          )
        } else {
          binding.dividerTop.visibility = View.GONE
          binding.rootLayout.background = null
        }
      }
    }
  }

  /**
   * Called by both selector listeners; if bindingAdapter is null, the flipped flag only shows on
   * the next bind.
   */
  fun toggleSelected(
      item: SelectionState,
  ) {
    // Flips expansion and rebinds the row, which shows or hides the options.
    item.expanded = !item.expanded
    bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
  }

  /**
   * Both states use the brand color, so the box stroke stays the same whether or not the view is
   * activated; an empty brandColor keeps the current stroke list.
   */
  fun applyStrokeColor(brandColor: String) {
    if (isNotEmpty(brandColor)) {
      val states = arrayOf(
        intArrayOf(android.R.attr.state_activated),
        intArrayOf(-android.R.attr.state_activated)
      )

      val colors = intArrayOf(
        Color.parseColor(brandColor),
        Color.parseColor(brandColor)
      )

      val borderColorStateList = ColorStateList(states, colors)

      binding.selectorLayout.setBoxStrokeColorStateList(borderColorStateList)
    }
  }
}
