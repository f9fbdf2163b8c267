/*
 * Handles clicks on other login options by index. Index 0 sets mutableSuccess to false, and 1
 * drops the password requirement and clears the stored session. Any other index starts Facebook
 * sign-in by publishing its address and turning loading on.
 */
package app.auth

import android.view.View
import com.branelor.auth.login.ui.LoginFragment

internal class LoginOptionClickListener(
    private val component: LoginFragment,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.index) {
            0 -> {
                this.component.viewModel.mutableSuccess
                    .setValue(false)
            }
            1 -> {
                this.component.viewModel.passwordRequired.setValue(
                    false
                )
                this.component.viewModel.authRepository.clearSession()
            }
            else -> {
                this.component.viewModel.mutableResult
                    .setValue(
                        "https://id.sso.example/users/auth/facebook"
                    )
                this.component.viewModel.loadingState.setValue(
                    true
                )
            }
        }
    }
}
