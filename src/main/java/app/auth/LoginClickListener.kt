/*
 * Handles clicks on the login screen, choosing its behavior by the index fixed at construction.
 * Index 0 verifies the entered one-time code and 1 shows an error message in a coroutine tied to
 * the fragment's lifecycle. Indexes 2 and 3 start Google or Microsoft sign-in by setting the
 * provider, publishing the sign-in address and turning loading on. Any other index sends an email
 * verification for the typed address.
 */
package app.auth

import android.view.View
import androidx.lifecycle.lifecycleScope
import bindings.LoginBinding
import com.branelor.auth.login.ui.LoginFragment
import kotlinx.coroutines.launch

internal class LoginClickListener(
    private val component: LoginFragment,
    private val binding: LoginBinding,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.index) {
            0 -> {
                // A null otpText is sent as an empty code rather than skipped.
                this.component.viewModel.verifyCode(
                    code = this.binding.otpView.otpText ?: ""
                )
            }
            1 -> {
                this.component.lifecycleScope.launch {
                    this@LoginClickListener.component.showErrorMessage(
                        this@LoginClickListener.binding
                    )
                }
            }
            2 -> {
                // The sign-in address goes into mutableResult before loadingState turns true, and
                // the login card is hidden last.
                this.component.viewModel.mutableResult
                    .setValue(
                        "https://id.sso.example/users/auth/google_oauth2_app"
                    )
                this.component.viewModel.loadingState.setValue(
                    true
                )
                this.component.viewModel.authRepository.provider = "google"
                this.binding.cvLogin.visibility = View.GONE
            }
            3 -> {
                this.component.viewModel.authRepository.provider = "microsoft"
                this.component.viewModel.mutableResult
                    .setValue(
                        "https://id.sso.example/users/auth/microsoft_graph"
                    )
                this.component.viewModel.loadingState.setValue(
                    true
                )
                this.binding.cvLogin.visibility = View.GONE
            }
            else -> {
                // Reached for every index other than 0 through 3, using the email field's text as
                // typed.
                this.component.viewModel.sendEmailVerification(
                    this.binding.emailInput.text.toString()
                )
            }
        }
    }
}
