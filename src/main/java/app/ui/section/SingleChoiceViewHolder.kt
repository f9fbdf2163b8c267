/*
 * Renders a single-choice question with a numbered label, a radio group whose buttons are rebuilt
 * from item.options on every bind, and a highlight when viewModel.attemptToSubmitForm holds a
 * SectionKey for this item and position. Each button carries its option id as a tag. Tapping a
 * button records that id in item.selectedOption and publishes the item into a copy of
 * viewModel.selection keyed by adapter position. After the buttons are built, the checked state is
 * restored from item.selectedOption by finding the button with that tag and checking its generated
 * view id.
 */
package app.ui.section

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.widget.CompoundButtonCompat
import app.R
import base.BindingViewHolder
import com.google.android.material.radiobutton.MaterialRadioButton
import app.binding.layouts.SingleChoiceBinding
import app.binding.layouts.SingleChoiceItemBinding
import app.binding.layouts.SingleChoiceOptionBinding
import drawables.DrawableLoader
import extensions.isEmpty
import extensions.isNotEmpty
import models.HeaderEntry
import models.SingleChoiceQuestion
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

class SingleChoiceViewHolder(
  val binding: SingleChoiceBinding,
  private val viewModel: AttachmentViewModel,
): BindingViewHolder(binding) {

  companion object {
    const val DEFAULT_INDEX = 0
  }
  fun bindItem(item: SingleChoiceQuestion, brandColor: String) {
    (binding as SingleChoiceItemBinding).apply {
      singleChoice = item
    }
    // Same total as the other question rows: only pages that are not a HeaderEntry are counted.
    val itemCount = viewModel.formPages.value.count { it !is HeaderEntry }

    binding.apply {
      labelView.text =
        String.format(itemView.context.getString(R.string.question_number), item.optionOrdering, itemCount)

      sectionIndicatorView.isVisible = !item.isLast && isEmpty(item.text)
      if (isNotEmpty(brandColor)) {
        labelView.setTextColor(Color.parseColor(brandColor))
      }

      // A null value leaves the previous bind's divider and background as they were; a match tints
      // the group's current children and highlights the row.
      viewModel.attemptToSubmitForm.value?.let {
        if (it.contains(SectionKey(item, this@SingleChoiceViewHolder.bindingAdapterPosition))) {
          if (isNotEmpty(brandColor)) {
              binding.labelView.setTextColor(Color.parseColor(brandColor))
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
              // Only MaterialRadioButton children get the tints; any other child view is skipped.
              binding.radioGroup.children.forEach {
                if (it is MaterialRadioButton) {
                  CompoundButtonCompat.setButtonTintList(it, ColorStateList(states, colors))
                  it.backgroundTintList = ColorStateList(states, colors)
                  val drawable = it.background
                  ContextCompat.getDrawable(binding.root.context, R.drawable.custom_choice_button)
                  drawable.setTint(Color.parseColor(brandColor))
                  it.setTextColor(ColorStateList(states, colors))
                }
              }
          }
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

      // After clearing, childCount is 0, so each bind inflates one fresh button per option.
      binding.radioGroup.removeAllViews()
      if (binding.radioGroup.childCount == 0) {
        item.options.forEach { option ->
          val view =
            SingleChoiceOptionBinding.inflate(
              LayoutInflater.from(binding.radioGroup.context),
              binding.radioGroup, false
            )
              .apply {
                root.id = View.generateViewId()
                // set color dynamically for dynamic theme
                if (isNotEmpty(brandColor)) {
                  // ColorStateList takes the first matching entry: checked or activated buttons
                  // get the brand color, and other non-activated ones get the tertiary text color.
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
                optionView.text = option.text
                // The option id is kept as the tag so the lookup below can find this button from
                // item.selectedOption.
                optionView.tag = option.id
                optionView.setOnClickListener {
                  // Only the tapped option's flag is set, and item.selectedOption holds the single
                  // answer; the item is then published keyed by the position at click time, and
                  // nothing is published while selection is null.
                  option.selected = true
                  item.selectedOption = option.id
                  viewModel.selection.value?.toMutableMap()?.let { selection ->
                    selection.put(bindingAdapterPosition, item)
                    viewModel.selection.value = selection
                  }
                }
              }
          binding.radioGroup.addView(view.root)
        }
      }
      // findViewWithTag compares by equals, so the tag is the option's id as it was set. A
      // selected id with no matching row throws on .id.
      val selectedId = item.selectedOption?.let { id ->
        binding.radioGroup.findViewWithTag<RadioButton>(id).id
      }

      // A found button is checked by its generated id; with no selection, clearCheck unchecks
      // everything, so a recycled group shows nothing checked.
      if (selectedId != null) {
        binding.radioGroup.check(selectedId)
      } else {
        binding.radioGroup.clearCheck()
      }
    }

  }
}
