/*
 * Runs each way of signing in from the login screen, starting from a fresh app against standIn.
 * The paths are email then password with a resumed session, phone number with a one-time code, a
 * mailed link, single sign-on through the web view, and refusals for single sign-on addresses,
 * wrong passwords, staff accounts and guardians without wards. Success is read from the auth
 * repository's events flow turning true. Refusals are read from the latest toast, a dialog tag or
 * a missing refresh token. The @Before step marks the language as chosen, so no sign-in stops at
 * the language screen.
 */
package com.branelor.auth.login.ui

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.core.ui.customviews.OtpView
import com.google.android.material.textfield.TextInputLayout
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.BackendStandIn

/** The sign-in jobs of the login screen, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : AppRun() {

    /**
     * Fetched from the app's provider at each access, so every test reads the repository the
     * running app holds.
     */
    private val auth get() = app.authRepositoryProvider.get()

    @Before
    fun theLanguageIsSet() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
    }

    @Test
    fun emailThenPasswordSignsInAndTheNextStartResumesTheSession() {
        val activity = start()
        val password = activity.findViewById<View>(R.id.passwordEditText)
        // The password field is hidden at first, so the first click only submits the email
        // address.
        assertEquals(View.GONE, password.visibility)

        activity.type(R.id.userPasswordEmailEditText, "student@school.example")
        activity.click(R.id.signInUserPasswordButton)
        await { password.visibility == View.VISIBLE }
        activity.type(R.id.passwordEditText, "secret")
        activity.click(R.id.signInUserPasswordButton)
        // events.value turning true is the signed-in signal used throughout these tests.
        await { auth.events.value }

        // The next start: the session in memory is gone, the preferences stay.
        val refreshToken = preferences.getString("refresh_token", null)
        // The refresh token is read before clearSession and written back after idle, so the next
        // start finds it in the preferences with no session in memory.
        auth.clearSession()
        idle()
        preferences.edit().putString("refresh_token", refreshToken).commit()
        assertEquals("student@school.example", preferences.getString("remembered_email", null))
        start()
        await { auth.events.value }
        // Resuming the session is expected to store a new refresh token, so the stored value must
        // differ from the one saved before.
        assertNotEquals(refreshToken, preferences.getString("refresh_token", null))
    }

    @Test
    fun singleSignOnAccountsAndWrongPasswordsAreRefused() {
        val activity = start()
        // The single sign-on address is refused at the email step with the
        // login_viewmodel_login_sso toast, before any password is entered.
        activity.type(R.id.userPasswordEmailEditText, "sso@school.example")
        activity.click(R.id.signInUserPasswordButton)
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.login_viewmodel_login_sso) }

        activity.type(R.id.userPasswordEmailEditText, "student@school.example")
        activity.type(R.id.passwordEditText, "wrong")
        activity.click(R.id.signInUserPasswordButton)
        await { ShadowToast.getTextOfLatestToast() == "Wrong email or password." }
        // After both refusals, events must still be false.
        assertEquals(false, auth.events.value)
    }

    @Test
    fun phoneNumberAndTheCodeSentToItSignIn() {
        val activity = start()
        // Page 1 of the pager holds the phone form, and idle lets that page attach before anything
        // is typed into it.
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        idle()
        // Typed as a local number under the default +1 prefix, this reaches standIn keyed as
        // +15550100.
        activity.type(R.id.phoneNumberEditTextView, "555 0100")
        activity.click(R.id.signInPhoneButton)
        val otpView = activity.findViewById<OtpView>(R.id.otpView)
        await { otpView.visibility == View.VISIBLE }

        // Resend: with the field cleared, the code goes again to the same number.
        val firstCode = standIn.sentCodes.getValue("+15550100")
        // The first code is kept so the wait can end once standIn holds a different code for the
        // same number.
        activity.type(R.id.phoneNumberEditTextView, "")
        activity.click(R.id.signInPhoneButton)
        await { standIn.sentCodes["+15550100"] != firstCode }

        // Each digit of the received code goes into its own OtpView box, in order, before the
        // login button is clicked.
        standIn.sentCodes.getValue("+15550100").forEachIndexed { i, digit -> otpView.editTexts[i].setText("$digit") }
        activity.click(R.id.loginButton)
        await { auth.events.value }
    }

    @Test
    fun anEmptyNumberIsInvalidThePickedCountryCodesTheNumberAndAnUnknownNumberIsRefused() {
        val activity = start()
        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        idle()
        val field = activity.findViewById<TextInputLayout>(R.id.phoneInputLayout)
        // +1 is the default prefix, and clicking with the number empty shows the invalid-number
        // error right away, without any wait.
        assertEquals("+1", field.prefixText)
        activity.click(R.id.signInPhoneButton)
        assertEquals(activity.getString(R.string.invalid_phone_number), field.error)

        field.findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        idle()
        // The start icon opens CountryCodeSelectorFragment in the screen's parent manager.
        // single() fails the test if none or more than one is open.
        val picker = activity.screen()!!.parentFragmentManager.fragments.filterIsInstance<CountryCodeSelectorFragment>().single()
        val list = picker.requireDialog().findViewById<RecyclerView>(R.id.list)
        // Row 1 of the picker list is expected to be the +52 entry, which replaces the prefix once
        // it is clicked.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        assertEquals("+52", field.prefixText)

        activity.type(R.id.phoneNumberEditTextView, "5550100")
        activity.click(R.id.signInPhoneButton)
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.send_code_error) }
        // Under +52 the number is unknown to standIn, so the send-code error toast shows and no
        // code is recorded.
        assertEquals(emptyMap<String, String>(), standIn.sentCodes)
    }

    /** The device's part: its safe browsing start answers, which sets up the sign-in web view. */
    private fun startWithTheWebView() = start().also { (it.screen() as LoginFragment).configureWebView(true) }

    @Test
    fun aSignInLinkIsMailedToTheAddress() {
        val activity = start()
        activity.type(R.id.emailInput, "student@school.example")
        // The secondary button mails a sign-in link to the typed address, and standIn records each
        // address in the order it was mailed.
        activity.click(R.id.secondaryButton)
        await { standIn.sentEmailLinks == listOf("student@school.example") }
    }

    @Test
    fun singleSignOnInTheWebViewSignsInWithTheCallbackTokens() {
        val activity = startWithTheWebView()
        // A click on startIndicator shows the sign-in web view, which has loaded the page on
        // standIn.
        activity.click(R.id.startIndicator)
        val webView = activity.findViewById<WebView>(R.id.wvSocialLogin)
        assertEquals(View.VISIBLE, webView.visibility)

        // The web view's part: the sign-in page, the stand-in's, redirects to the callback.
        val page = standIn.url().toHttpUrl().resolve(Uri.parse(shadowOf(webView).lastLoadedUrl).path!!)!!
        // Redirects are not followed, so the page's Location header can be read and passed to
        // onPageFinished as the URL the web view would report landing on.
        val redirect = OkHttpClient.Builder().followRedirects(false).build()
            .newCall(Request.Builder().url(page).build()).execute().header("Location")!!
        // Resolving against the page turns a relative Location into an absolute callback URL.
        shadowOf(webView).webViewClient.onPageFinished(webView, page.resolve(redirect).toString())
        await { auth.events.value }
    }

    @Test
    fun aMobileErrorOfTheWebSignInIsShown() {
        val activity = startWithTheWebView()
        activity.click(R.id.endIndicator)
        val webView = activity.findViewById<WebView>(R.id.wvSocialLogin)
        // The URL is loaded so that webView.url holds it. The error hook then receives a
        // main-frame request for that URL, and the mobile_error query value, with plus signs read
        // as spaces, is expected in the toast.
        webView.loadUrl("https://id.login.example/users/sign_in?mobile_error=No+account+for+microsoft")
        shadowOf(webView).webViewClient.onReceivedHttpError(webView, mainFrame(webView.url!!), WebResourceResponse("text/html", "utf-8", null))
        await { ShadowToast.getTextOfLatestToast() == "No account for microsoft" }
    }

    @Test
    fun aStaffAccountIsRefusedWithTheStaffDialog() {
        val activity = start()
        activity.signIn("staff@school.example")
        // The staff refusal shows as the StaffUserDialog tag in the login screen's child manager,
        // and no refresh token is kept.
        await { activity.screen()!!.childFragmentManager.findFragmentByTag("StaffUserDialog") != null }
        assertEquals(false, auth.events.value)
        assertEquals(null, auth.refreshToken)
    }

    @Test
    fun aGuardianSignsInWithTheirWardsClasses() {
        val activity = start()
        activity.signIn("guardian@school.example")
        await { auth.events.value }
        // After a guardian signs in, the classes repository holds the ward's id and that ward's
        // class names.
        val classes = app.classesRepositoryProvider.get().classes.value
        assertEquals("ward-1", classes.wardId)
        assertEquals(listOf("ward-1 class"), classes.classes.map { it.name })
    }

    @Test
    fun aGuardianWithoutWardsIsStoppedWithAMessage() {
        // A guardian added with no wards gets the fetch-students error toast and stays signed out.
        standIn.users += BackendStandIn.User("parent@school.example", "secret", "guardian", "parent1")
        val activity = start()
        activity.signIn("parent@school.example")
        await { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.guardian_fetch_students_error_message) }
        assertEquals(false, auth.events.value)
    }

    /**
     * A GET request with no headers that reports itself as the main frame, so the error is
     * reported for the page itself.
     */
    private fun mainFrame(url: String) = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }
}
