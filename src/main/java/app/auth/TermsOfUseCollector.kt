package app.auth

import android.graphics.Color
import androidx.navigation.fragment.findNavController
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Each collectLatest below suspends until its flow completes, so a collector starts only after the
 * one above it has finished.
 */
internal class TermsOfUseCollector(private val fragment: TermsOfUseFragment) {
    suspend fun collect() {
        // Each new error value cancels any load still in progress for the previous one and renders
        // the new HTML.
        fragment.termsViewModel.errorMessage.collectLatest TermsOfUseHtmlLoader@{
            // A transparent background lets the page content show through behind the HTML.
            this@TermsOfUseCollector.fragment.binding.bodyWebview.setBackgroundColor(Color.TRANSPARENT)
            this@TermsOfUseCollector.fragment.binding.bodyWebview.loadDataWithBaseURL(
                null,
                it.get(),
                "text/html",
                "utf-8",
                null
            )
        }
        // The terms signing is cached before navigating, so it is recorded even if navigation does
        // not happen.
        fragment.termsViewModel.user.collectLatest {
            Coordinator.shared.cacheTermsSigning()
            this@TermsOfUseCollector.fragment.findNavController().navigateSafely(
                TermsOfUseFragmentDirections.moveToSchools()
            )
        }
        fragment.termsViewModel.loading.collectLatest { loading ->
            this@TermsOfUseCollector.fragment.binding.actionButton.isEnabled = !loading
        }
        // SSO users see the end-user agreement label and everyone else sees the agree label.
        fragment.termsViewModel.sso.collectLatest { sso ->
            this@TermsOfUseCollector.fragment.binding.actionButton.text =
                if (sso) fragment.getString(R.string.end_user_agreement) else fragment.getString(
                    R.string.i_agree
                )
        }
    }
}
