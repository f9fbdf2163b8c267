/*
 * On the start of a touch on a slider, tints its thumb stroke, marks the item as touched, and
 * clears any missing-answer highlight while showing the value text. Releasing the slider does
 * nothing.
 */
package app.ui.section

import android.content.res.ColorStateList
import android.view.View
import androidx.core.graphics.toColorInt
import com.google.android.material.slider.Slider
import extensions.hasText
import models.SliderState
import app.R

class SliderStyleListener(
    private val color: String,
    private val host: SliderViewHolder,
    private val item: SliderState
) :
    Slider.OnSliderTouchListener {
    override fun onStartTrackingTouch(slider: Slider) {


        // Without a brand color, the thumb falls back to teal_200. A brand string that toColorInt
        // cannot parse throws.
        if (color.hasText()) {
            host.binding.slider.thumbStrokeColor =
                ColorStateList.valueOf(color.toColorInt())

        } else {
            host.binding.slider.thumbStrokeColor =
                host.binding.root.context.getColorStateList(R.color.teal_200)
        }
        // Once set, touched is not reset by this listener.
        item.touched = true
        if (host.binding.dividerTop.visibility == View.VISIBLE) {
            host.binding.dividerTop.visibility = View.GONE
            host.binding.rootLayout.background = null
        }

        host.binding.rootLayout.background = null
        host.binding.valueText.visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(slider: Slider) = Unit

}
