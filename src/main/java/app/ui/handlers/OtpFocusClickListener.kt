/*
 * Steers focus on click: index 0 focuses the first field, and other indices act only when the
 * clicked view is disabled.
 */
package app.ui.handlers

import android.view.View
import com.branelor.core.ui.customviews.OtpView

class OtpFocusClickListener(private val otpView: OtpView, private val index: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                otpView.editTexts.first().apply { requestFocusFromTouch() }
            }

            else -> {
                if (!view!!.isEnabled) {
                    // Focus jumps to the earliest enabled field; if none is enabled, nothing
                    // happens.
                    otpView.editTexts.firstOrNull { it.isEnabled }?.apply { requestFocus() }
                }
            }
        }
    }
}
