package com.branelor.auth.login.ui

import android.util.Base64
import android.view.View
import android.webkit.WebView
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermsOfUseFragmentTest : AppRun() {

    /** Signs in as the user who still has to accept the terms and waits for the terms screen. */
    private fun signInAsNewStudent(): MainActivity = start().apply {
        signIn("newstudent@school.example")
        await { screen() is TermsOfUseFragment }
    }

    /** The terms show in the web view; accepting records them and the sign-in goes on to the end. */
    @Test
    fun acceptingTheTermsRecordsThemAndTheSignInCompletes() {
        // The language is already set, so the resumed sign-in does not stop at the language screen.
        preferences.edit().putBoolean("key_language_preference", true).commit()
        val activity = signInAsNewStudent()
        val webView = activity.findViewById<WebView>(R.id.termsOfUseWebView)
        await {
            // The web view holds the page Base64-encoded (flag 0 is DEFAULT), so it is decoded
            // before the text is checked.
            val shown = shadowOf(webView).lastLoadData?.data?.let { String(Base64.decode(it, 0)) }.orEmpty()
            shown.contains("Be kind to your classmates.") && !shown.contains("color: red")
        }

        // Accepting waits until the terms are scrolled to their end.
        assertFalse(activity.findViewById<View>(R.id.acceptTermsButton).isEnabled)
        // One pixel of scroll is enough here for the button to count the terms as read.
        webView.scrollTo(0, 1)
        await { activity.findViewById<View>(R.id.acceptTermsButton).isEnabled }
        activity.click(R.id.acceptTermsButton)

        // The acceptance is stored, the app is back on the login screen and the session is active.
        await {
            "newstudent@school.example" in standIn.acceptedTerms &&
                activity.screen() is LoginFragment && app.authRepositoryProvider.get().events.value
        }
    }

    /** Declining the terms closes the app. */
    @Test
    fun decliningTheTermsClosesTheApp() {
        val activity = signInAsNewStudent()

        activity.findViewById<View>(R.id.declineTermsTextButton).performClick()

        // Declining finishes the activity itself.
        assertTrue(activity.isFinishing)
    }
}
