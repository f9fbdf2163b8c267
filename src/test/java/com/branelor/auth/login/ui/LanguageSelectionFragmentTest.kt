package com.branelor.auth.login.ui

import androidx.appcompat.app.AppCompatDelegate
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.rooms.streams.ui.StreamsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionFragmentTest : AppRun() {

    /**
     * A user with no language set signs in, lands on the language screen, picks Spanish and saves
     * it: the stand-in stores it, the app runs in it, and the sign-in goes on from the login screen
     * to the signed-in app.
     */
    @Test
    fun aUserWithoutALanguageSavesOneAndTheSignInGoesOn() {
        // No language flag is set here, unlike the other tests, so sign-in stops at the language
        // screen.
        val activity = start()
        activity.signIn("student@school.example")

        await { activity.screen() is LanguageSelectionFragment }
        val screen = activity.screen()!!.requireView()
        // Waits until the list is composed; clicking earlier would find no node.
        await { "Español (España)" in composedTexts(screen) }
        clickText(screen, "Español (España)")
        // Spanish is picked first, then saved with the screen's save button.
        clickText(screen, activity.getString(R.string.save_language))

        await { activity.screen() is StreamsFragment }
        assertEquals("es-ES", standIn.preferredLanguages["student@school.example"])
        // The pick is applied app-wide through AppCompatDelegate, not just stored.
        assertEquals("es-ES", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(preferences.getBoolean("key_language_preference", false))
    }
}
