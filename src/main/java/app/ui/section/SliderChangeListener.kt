/*
 * On every slider value change, whether from the user or from code, refreshes the host's value
 * label and moves focus to the slider.
 */
package app.ui.section

import com.google.android.material.slider.Slider
import models.SliderState

class SliderChangeListener(private val host: SliderViewHolder, private val item: SliderState) :
    Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        host.updateValueLabel(value = value, item = item)
        host.binding.slider.requestFocusFromTouch()
    }
}
