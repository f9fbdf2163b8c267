package com.branelor.auth.login.ui

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resource.PostUpdateAction
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionFragmentTest {

    private val standIn = BackendStandIn()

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

    /**
     * A user with no language set signs in, lands on the language screen, picks Spanish and saves
     * it: the stand-in stores it, the app runs in it, and the sign-in goes on from the login screen
     * to the signed-in app.
     */
    @Test
    fun aUserWithoutALanguageSavesOneAndTheSignInGoesOn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { activity.findViewById<EditText>(R.id.userPasswordEmailEditText) != null }
        activity.findViewById<EditText>(R.id.userPasswordEmailEditText).setText("student@school.example")
        activity.findViewById<EditText>(R.id.passwordEditText).setText("secret")
        activity.findViewById<View>(R.id.signInUserPasswordButton).performClick()

        val navHost =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment
        waitUntil { navHost.navController.currentDestination?.id == R.id.languageSelectionFragment }
        val screen = navHost.childFragmentManager.primaryNavigationFragment!!.requireView()
        waitUntil { "Español (España)" in composedTexts(screen) }
        clickText(screen, "Español (España)")
        clickText(screen, activity.getString(R.string.save_language))

        waitUntil { activity.mainViewModel.sessionResult.value != null }
        assertTrue(activity.mainViewModel.sessionResult.value?.getContentIfNotHandled() is PostUpdateAction<*>)
        assertEquals("es-ES", standIn.preferredLanguages["student@school.example"])
        assertEquals("es-ES", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(R.id.loginFragment, navHost.navController.currentDestination?.id)
        assertTrue(
            activity.getSharedPreferences(activity.packageName + "_preferences", 0)
                .getBoolean("key_language_preference", false)
        )
    }
}
