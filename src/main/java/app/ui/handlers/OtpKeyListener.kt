/*
 * Handles keys in one OTP field: Delete in an empty field hands focus back through
 * otpView.moveToPreviousField, and Enter in the last field hides the keyboard.
 */
package app.ui.handlers

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.branelor.core.ui.customviews.OtpView
import common.DimenUtils

class OtpKeyListener(
    private val previousEditText: EditText?,
    private val currentEditText: EditText,
    private val otpView: OtpView
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DEL -> {
                // The first field has no previous one, so Delete there is left to default
                // handling.
                if (previousEditText == null || view !is EditText) return false
                // The key comes down and up; only its down press acts.
                if (event?.action != KeyEvent.ACTION_DOWN) return false
                if (view.text.isNullOrEmpty()) otpView.moveToPreviousField(currentEditText, previousEditText)
            }

            KeyEvent.KEYCODE_ENTER -> if (view == otpView.editTexts.last()) DimenUtils.hideKeyboard(otpView)
        }

        // Returning false never consumes the key, so the EditText still applies it.
        return false
    }
}
