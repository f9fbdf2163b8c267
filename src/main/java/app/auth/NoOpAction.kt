/*
 * Logs the Boolean it receives and passes it to the fragment's configureWebView, asserting that it
 * is not null.
 */
package app.auth

import android.webkit.ValueCallback
import com.branelor.auth.login.ui.LoginFragment
import timber.log.Timber

class NoOpAction(private val fragment: LoginFragment) :
    ValueCallback<Boolean?> {

    override fun onReceiveValue(result: Boolean?) {
        Timber.d("initialize Safe Browsing!: $result")
        fragment.configureWebView(result!!)
    }
}
