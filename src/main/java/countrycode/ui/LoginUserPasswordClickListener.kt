/*
 * Handles clicks on the user/password login screen, with the action picked by kind. A kind of 0
 * flags the view model's alternate action, and any other value starts email and password sign-in.
 */
package countrycode.ui

import android.view.View
import com.branelor.auth.login.ui.adapters.LoginUserPasswordFragment

class LoginUserPasswordClickListener(
    private val fragment: LoginUserPasswordFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.viewModel.alternateActionClicked.value = true
            else -> {
                val viewModel = fragment.viewModel
                // The notification permission result is stored before sign-in starts, so the
                // sign-in call already sees it.
                viewModel.notificationPermissionGranted = fragment.permissionsManager.check(
                    fragment.requireContext(),
                    "android.permission.POST_NOTIFICATIONS"
                )
                // If binding is null, each argument becomes the string "null".
                fragment.viewModel.signInEmailAndPassword(
                    fragment.binding?.userPasswordEmailEditText?.text.toString(),
                    fragment.binding?.passwordEditText?.text.toString()
                )
            }
        }
    }
}
