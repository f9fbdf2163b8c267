package app.auth

import android.view.View
import androidx.lifecycle.Observer
import bindings.LoginBinding
import com.branelor.auth.login.ui.LoginFragment

/**
 * One class for several login screen observers; [kind] picks what the value drives:
 * 0 a web sign-in URL, loaded in the web view; 1 the end of a web sign-in (the login card comes
 * back); 2 a refused staff account (the web sign-in closes).
 */
class WebSignInObserver(
    private val fragment: LoginFragment,
    private val binding: LoginBinding,
    private val kind: Int
) : Observer<Any?> {

    /**
     * Fixes kind 1, the end of a web sign-in.
     */
    constructor(binding: LoginBinding, fragment: LoginFragment) : this(fragment, binding, 1)

    override fun onChanged(value: Any?) {
        when (kind) {
            // Values that are not a String are ignored.
            0 -> (value as? String)?.let { url ->
                // The web client sends the sign-in page's redirect back to this URL.
                fragment.webClientLazy.socialLoginUrl = url
                binding.wvSocialLogin.loadUrl(url)
            }
            // Only ever shows the card: true leaves it as it is, while false or null makes it
            // visible.
            1 -> if (value != true) binding.cvLogin.visibility = View.VISIBLE
            else -> fragment.viewModel.loadingState.value = false
        }
    }
}
