/*
 * Wraps two actions on the phone login fragment in one function type, picked by kind. The return
 * type is Any so that both Unit and a fragment fit.
 */
package countrycode.ui

import com.branelor.auth.R
import com.branelor.auth.login.ui.adapters.LoginPhoneFragment

class PhoneFragmentLambda(
    private val fragment: LoginPhoneFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            // Show the invalid phone number error on the input layout
            0 -> {
                // Throws if the fragment's binding is null.
                val binding = fragment.binding!!
                val inputLayout = binding.phoneInputLayout
                inputLayout.isHelperTextEnabled = true
                inputLayout.error = fragment.getString(R.string.invalid_phone_number)
                return Unit
            }
            else -> {
                // Throws if the fragment has no parent fragment.
                return fragment.requireParentFragment()
            }
        }
    }
}
