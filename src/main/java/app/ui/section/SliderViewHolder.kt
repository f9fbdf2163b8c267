/*
 * Renders a numeric slider question with a numbered label, brand-tinted track and ticks, start and
 * end labels, and a value bubble that is moved to sit over the thumb. bindItem first applies the
 * data binding, then sets colors, the start value, the range and step, and replaces all listeners
 * with ones tied to this holder and item. updateValueLabel writes a value into item.selectedAnswer
 * and places the bubble from the slider's padding, track width and range. When a touch ends, the
 * item is published into a copy of viewModel.selection keyed by adapter position.
 */
package app.ui.section

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.R
import base.BindingViewHolder
import com.google.android.material.slider.Slider
import app.binding.layouts.AbstractSliderBinding
import app.binding.layouts.SliderFormBinding
import drawables.DrawableLoader
import extensions.isEmpty
import extensions.isNotEmpty
import kotlin.math.roundToInt
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey
import models.HeaderEntry
import models.SliderState

class SliderViewHolder(
    val binding: AbstractSliderBinding,
    private val viewModel: AttachmentViewModel,
) : BindingViewHolder(binding) {

  /**
   * Kept so the next bind can remove it, because View has no call that clears all layout-change
   * listeners.
   */
  private var layoutListener: SliderLayoutListener? = null

  fun bindItem(item: SliderState, brandColor: String, brandColorLight: String) {
    (binding as SliderFormBinding).apply {
      this.mViewModel = item
      invalidateAll()
      executePendingBindings()
    }

    val itemCount = viewModel.formPages.value.count { it !is HeaderEntry }

    binding.apply {
      chipText.text =
          String.format(
              itemView.context.getString(R.string.question_number), item.optionOrdering, itemCount)

      dividerBottom.isVisible = !item.isLast && isEmpty(item.text)
      if (isNotEmpty(brandColor)) {
        chipText.setTextColor(Color.parseColor(brandColor))
        slider.trackActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
        slider.tickActiveTintList = ColorStateList.valueOf(Color.parseColor(brandColorLight))
        slider.trackInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColorLight))
        slider.tickInactiveTintList = ColorStateList.valueOf(Color.parseColor(brandColor))
      }
      // With show true, the slider starts at the saved answer; otherwise it starts at maxValue
      // halved and rounded, e.g. 5 gives 2.5, which roundToInt makes 3, while the value text stays
      // invisible but still laid out.
      if (item.show) {
        slider.thumbStrokeColor =
            root.context.getColorStateList(R.color.thumb_border_show)
        valueText.visibility = View.VISIBLE
        slider.value = item.selectedAnswer.toFloat()
      } else {
        slider.thumbStrokeColor =
            root.context.getColorStateList(R.color.thumb_hide_color)
        valueText.visibility = View.INVISIBLE
        slider.value = (item.maxValue.toFloat() / 2).roundToInt().toFloat()
      }
      titleText.text = item.startLabel
      subtitleText.text = item.endLabel

      endText.text = item.maxValue.toString()

      // If getDrawable returns null, all of the value text's compound drawables are cleared.
      if (isNotEmpty(brandColor)) {
        val background = ContextCompat.getDrawable(root.context, R.drawable.ic_arrow_slider)
        if (background != null) {
          DrawableCompat.setTint(background, Color.parseColor(brandColor))
        }
        valueText.setCompoundDrawablesWithIntrinsicBounds(
            /* left= */ null,
            /* top= */ null,
            /* right= */ null,
            /* bottom= */ background,
        )
      }

      // The range runs from the first step's label, parsed as a float, up to maxValue in whole
      // steps; an empty stepsList or a non-numeric label throws.
      slider.valueFrom = item.stepsList[0].label.toFloat()
      slider.valueTo = item.maxValue.toFloat()
      slider.stepSize = 1f

      // A recycled row drops the listeners of its earlier binds before this item's are added.
      slider.clearOnChangeListeners()
      slider.clearOnSliderTouchListeners()
      slider.removeOnLayoutChangeListener(layoutListener)
      layoutListener = SliderLayoutListener(this@SliderViewHolder, item)
      slider.addOnLayoutChangeListener(layoutListener)
      slider.addOnChangeListener(SliderChangeListener(this@SliderViewHolder, item))
      slider.addOnSliderTouchListener(SliderStyleListener(brandColor, this@SliderViewHolder, item))
      slider.addOnSliderTouchListener(
          object : Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: Slider) {}

            // The answer is published only when a touch ends, not on each change; a null selection
            // stays null.
            override fun onStopTrackingTouch(slider: Slider) {
              val itemState = viewModel.selection.value
              // propagate the selected answer
              viewModel.selection.value = itemState?.toMutableMap()
                ?.apply { put(this@SliderViewHolder.bindingAdapterPosition, item) }
            }
          },
      )
    }
    // when section clicked
    viewModel.attemptToSubmitForm.value?.let {
      // The highlight branch reapplies the same brand tints as above, then adds the top divider
      // and the selected background.
      if (it.contains(SectionKey(item, this.bindingAdapterPosition))) {
        if (isNotEmpty(brandColor)) {
          binding.chipText.setTextColor(Color.parseColor(brandColor))
          binding.slider.trackActiveTintList = ColorStateList.valueOf(
            Color.parseColor(brandColor)
          )
          binding.slider.tickActiveTintList = ColorStateList.valueOf(
            Color.parseColor(brandColorLight)
          )
          binding.slider.trackInactiveTintList = ColorStateList.valueOf(
            Color.parseColor(brandColorLight)
          )
          binding.slider.tickInactiveTintList = ColorStateList.valueOf(
            Color.parseColor(brandColor)
          )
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
  }

  /**
   * Stores the value truncated to Int as the answer and centers the value text horizontally over
   * the thumb.
   */
  fun updateValueLabel(item: SliderState, value: Float) {
    item.selectedAnswer = value.toInt()

    binding.valueText.text = item.selectedAnswer.toString()

    // COMPLEX_UNIT_PX returns the value unchanged, so this is the slider's side padding in pixels,
    // rounded.
    val horizontalPadding =
        TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                binding.slider.trackSidePadding.toFloat(),
                binding.slider.resources.displayMetrics,
            )
            .roundToInt()
    val fraction =
        (value - binding.slider.valueFrom) / (binding.slider.valueTo - binding.slider.valueFrom)
    // the track runs from right to left in RTL layouts
    val position =
        if (ViewCompat.getLayoutDirection(binding.root) == View.LAYOUT_DIRECTION_RTL) {
          1 - fraction
        } else {
          fraction
        }
    // E.g. range 0 to 10, value 5, padding 24, track width 200, text width 40: 24 + 100 - 20 + 5 =
    // 109.
    val x =
        horizontalPadding + (position * binding.slider.trackWidth).toInt() -
            binding.valueText.width / 2 + 5

    binding.valueText.x = x.toFloat()

    // Each end label hides only while the value sits exactly on that end of the range.
    binding.startText.isVisible = value != binding.slider.valueFrom
    binding.endText.isVisible = value != binding.slider.valueTo
  }
}
