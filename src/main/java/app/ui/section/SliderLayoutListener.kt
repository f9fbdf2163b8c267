/*
 * Refreshes a slider row's value label whenever the attached view is laid out again.
 */
package app.ui.section

import android.view.View
import models.SliderState

class SliderLayoutListener(private val host: SliderViewHolder, private val item: SliderState) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {


        // Stops are read one-based: a slider value of 3.0 uses stops[2].
        host.updateValueLabel(
            item = item,
            item.stops[host.binding.slider.value.toInt() - 1].value.toFloat()
        )

    }
}
