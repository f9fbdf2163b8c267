package app.auth

import android.view.View
import androidx.lifecycle.Observer
import bindings.LoginBinding
import com.google.android.material.snackbar.Snackbar

/**
 * One class for several login screen observers; [kind] picks what the value drives:
 * 0 the web sign-in view (shown while true), 1 the buttons (disabled while loading),
 * 2 a message (a string resource id), 3 the code entry (shown while the code sign-in has not
 * succeeded), 4 the verify button (enabled once the code is complete).
 */
class LoginViewUpdater(
    private val binding: LoginBinding,
    private val kind: Int
) : Observer<Any?>, (String) -> Unit {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Null hides the web view, the same as false.
            0 -> binding.wvSocialLogin.visibility = if (value == true) View.VISIBLE else View.GONE
            1 -> {
                val enabled = value != true
                binding.continueButton.isEnabled = enabled
                binding.secondaryButton.isEnabled = enabled
                binding.startIndicator.isEnabled = enabled
                binding.endIndicator.isEnabled = enabled
                // Null otp text counts as incomplete and keeps the button off.
                binding.loginButton.isEnabled =
                    enabled && binding.otpView.otpText?.length == binding.otpView.editTexts.size
            }
            // Values that are not an Int are ignored.
            2 -> (value as? Int)?.let { Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show() }
            3 -> {
                // Only false shows these views; true and null hide them.
                val visibility = if (value == false) View.VISIBLE else View.GONE
                binding.socialLoginText.visibility = visibility
                binding.otpView.visibility = visibility
                binding.loginButton.visibility = visibility
            }
            else -> invoke(value as? String ?: "")
        }
    }

    override fun invoke(otpText: String) {
        // With 6 boxes, "12345" disables the button and "123456" enables it.
        binding.loginButton.isEnabled = otpText.length == binding.otpView.editTexts.size
    }
}
