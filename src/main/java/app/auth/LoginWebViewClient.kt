/*
 * Watches the WebView that runs sign-in. When a finished or failing page carries an auth token in
 * its URL, the tokens go to the view model's repository and loading stops. The sign-in page is
 * swapped for [socialLoginUrl], and Safe Browsing hits go back to safety. isFirstLoad lets the
 * first external provider page clear the history, and it is reset each time the sign-in page is
 * redirected.
 */
package app.auth

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebViewClientCompat
import androidx.webkit.WebViewFeature
import com.branelor.auth.R

class LoginWebViewClient(
    private val viewModel: LoginViewModel
) : WebViewClientCompat() {

    private var isFirstLoad = true

    /**
     * Must be set before the sign-in page URL is intercepted, or reading it throws.
     */
    lateinit var socialLoginUrl: String

    override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponseCompat
    ) {
        // Without this feature, the hit is neither handled nor reported here.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.SAFE_BROWSING_RESPONSE_BACK_TO_SAFETY)) {
            callback.backToSafety(true)
            Toast.makeText(view.context, R.string.unsafe_website, Toast.LENGTH_LONG).show()
        }
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        // A missing or blank token means no hand-off, and a missing refresh token becomes an empty
        // string.
        val authToken = url.getQueryParameter("auth._token.branelor").takeIf { it?.isNotBlank() == true }
        authToken?.let {
            val refreshToken = url.getQueryParameter("auth._refresh_token.branelor") ?: ""
            with(viewModel) {
                authRepository.jwtToken = it
                authRepository.refreshToken = refreshToken
                runInBackground("")
                loadingState.setValue(false)
            }
        }

        // Matches the text anywhere in the URL, including the query.
        val containsExternalHost =
            (url?.contains("google") == true) || (url?.contains("microsoft") == true)
        // Only the first external provider page clears the back history
        if (isFirstLoad && containsExternalHost) {
            super.onPageFinished(webView, url)
            webView?.clearHistory()
            isFirstLoad = false
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {

        when {
            request.url?.toString()?.endsWith("/favicon.ico") == true -> return
            // Only the page itself failing ends the sign-in; its images and scripts do not.
            !request.isForMainFrame -> return
            else -> {
                // Reads the WebView's current URL, not the failed request's. A mobile_error there
                // wins; next, a token is handled as in onPageFinished; otherwise a generic
                // could-not-log-in error is shown. Each path clears the loading flag.
                view.url?.getQueryParameter("mobile_error")?.takeIf { it.isNotBlank() }?.let {
                    viewModel.showError(it, true)
                    viewModel.resetWebView(view)
                    viewModel.loadingState.setValue(false)
                } ?: run {
                    view.url?.getQueryParameter("auth._token.branelor")?.takeIf { it.isNotBlank() }?.let {
                        val refreshToken = view.url.getQueryParameter("auth._refresh_token.branelor") ?: ""
                        with(viewModel) {
                            authRepository.jwtToken = it
                            authRepository.refreshToken = refreshToken
                            runInBackground("")
                            loadingState.setValue(false)
                        }
                    } ?: run {
                        viewModel.showError(viewModel.getStringResource(R.string.could_not_log_in), true)
                        viewModel.loadingState.setValue(false)
                    }
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        request.url?.toString()?.let { url ->

            return when {
                // Returning true stops the WebView from loading the sign-in page itself. The
                // social login page loads instead, and the next external page may clear the
                // history again.
                url == "https://id.login.example/users/sign_in" -> {
                    isFirstLoad = true
                    view.loadUrl(socialLoginUrl)
                    true
                }
                // The callback URL is swallowed, because returning true means the WebView never
                // navigates to it.
                url.startsWith("https://id.login.example/auth/provider_oidc/callback") -> true
                else -> super.shouldOverrideUrlLoading(view, request)
            }
        } ?: run { return false }
    }
}
