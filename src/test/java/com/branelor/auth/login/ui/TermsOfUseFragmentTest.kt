package com.branelor.auth.login.ui

import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class TermsOfUseFragmentTest {

    private val standIn = BackendStandIn()
    private lateinit var activity: MainActivity

    @Before
    fun pointTheAppAtTheStandIn() {
        standIn.start()
        System.setProperty("branelor.apiBaseUrl", standIn.url())
        System.setProperty("branelor.authBaseUrl", standIn.url())
    }

    @After
    fun stopTheStandIn() {
        standIn.stop()
    }

    private val navController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment).navController

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    /** Signs in as the user who still has to accept the terms and waits for the terms screen. */
    private fun signInAsNewStudent() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<EditText>(R.id.userPasswordEmailEditText).setText("newstudent@school.example")
        activity.findViewById<EditText>(R.id.passwordEditText).setText("secret")
        activity.findViewById<View>(R.id.signInUserPasswordButton).performClick()
        waitUntil { navController.currentDestination?.id == R.id.termsOfUseFragment }
    }

    /** The terms show in the web view; accepting records them and the sign-in goes on to the end. */
    @Test
    fun acceptingTheTermsRecordsThemAndTheSignInCompletes() {
        // The language is already set, so the resumed sign-in does not stop at the language screen.
        val application = RuntimeEnvironment.getApplication()
        application.getSharedPreferences(application.packageName + "_preferences", 0).edit()
            .putBoolean("key_language_preference", true).commit()
        signInAsNewStudent()
        val webView = activity.findViewById<WebView>(R.id.termsOfUseWebView)
        waitUntil {
            val shown = shadowOf(webView).lastLoadData?.data?.let { String(Base64.decode(it, 0)) }.orEmpty()
            shown.contains("Be kind to your classmates.") && !shown.contains("color: red")
        }

        activity.findViewById<View>(R.id.acceptTermsButton).performClick()

        waitUntil {
            val login = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? LoginFragment
            "newstudent@school.example" in standIn.acceptedTerms &&
                navController.currentDestination?.id == R.id.loginFragment &&
                login?.viewModel?.authRepository?.session?.replayCache?.isNotEmpty() == true
        }
    }

    /** Declining the terms closes the app. */
    @Test
    fun decliningTheTermsClosesTheApp() {
        signInAsNewStudent()

        activity.findViewById<View>(R.id.declineTermsTextButton).performClick()

        assertTrue(activity.isFinishing)
    }
}
