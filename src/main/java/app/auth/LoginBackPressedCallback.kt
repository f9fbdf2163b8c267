package app.auth

import androidx.activity.OnBackPressedCallback
import com.branelor.auth.login.ui.LoginFragment

/**
 * Back on the login screen: steps back in the web sign-in, then closes it; slides the option
 * card out; otherwise leaves the screen.
 */
class LoginBackPressedCallback(
    private val fragment: LoginFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val viewModel = fragment.viewModel
        val webView = fragment.binding?.wvSocialLogin
        when {
            viewModel.loadingState.value == true -> {
                if (webView?.canGoBack() == true) {
                    // Walks back through the web view's history before the web sign-in is closed.
                    webView.goBack()
                } else {
                    viewModel.loadingState.value = false
                }
            }
            viewModel.alternateActionClicked.value -> viewModel.alternateActionClicked.value = false
            else -> {
                // Disabled first, or the dispatcher would hand this same back press straight back
                // here.
                isEnabled = false
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
