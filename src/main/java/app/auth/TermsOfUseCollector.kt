package app.auth

import android.graphics.Color
import androidx.navigation.fragment.findNavController
import com.branelor.auth.R
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Each collectLatest below runs in its own coroutine, since a state flow never completes and a
 * collector placed after another would never start.
 */
internal class TermsOfUseCollector(private val fragment: TermsOfUseFragment) {
    suspend fun collect() {
        coroutineScope {
            // Each new error value cancels any load still in progress for the previous one and renders
            // the new HTML.
            launch { fragment.termsViewModel.termsHtml.collectLatest {
                // A transparent background lets the page content show through behind the HTML.
                this@TermsOfUseCollector.fragment.binding?.termsOfUseWebView?.setBackgroundColor(Color.TRANSPARENT)
                TermsOfUseHtmlLoader(this@TermsOfUseCollector.fragment).invoke(it)
            } }
            // The terms signing is cached before navigating, so it is recorded even if navigation does
            // not happen. The user is null until the acceptance is recorded.
            launch { fragment.termsViewModel.user.filterNotNull().collectLatest {
                Coordinator.shared.cacheTermsSigning()
                this@TermsOfUseCollector.fragment.findNavController().navigateSafely(
                    TermsOfUseFragmentDirections.moveToSchools()
                )
            } }
            // The accept button waits until the terms are scrolled to their end and nothing loads.
            launch { fragment.termsViewModel.loading.collectLatest(TermsButtonEnableCollector(fragment, null) as suspend (Boolean) -> Unit) }
            launch { fragment.termsViewModel.accepted.collectLatest(TermsButtonStateCollector(fragment, null) as suspend (Boolean) -> Unit) }
            // SSO users see the end-user agreement label and everyone else sees the agree label.
            launch { fragment.termsViewModel.sso.collectLatest { sso ->
                this@TermsOfUseCollector.fragment.binding?.acceptTermsButton?.text =
                    if (sso) fragment.getString(R.string.end_user_agreement) else fragment.getString(
                        R.string.i_agree
                    )
            } }
        }
    }
}
