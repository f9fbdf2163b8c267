package com.branelor.auth.login.ui

import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class TranslationsOnboardingDialogFragmentTest {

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

    /** When the main screen's translations flag is set the dialog shows; "Not now" closes it and clears the flag. */
    @Test
    fun showsWhenItsFlagIsSetAndNotNowDismissesIt() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.mainViewModel.stateFlow.update { it.copy(showTranslationsPicker = true) }

        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<TranslationsOnboardingDialogFragment>().firstOrNull() }
        waitUntil { dialog()?.dialog?.isShowing == true }
        val content = dialog()!!.requireView()
        waitUntil { activity.getString(R.string.translations_onboarding_title) in composedTexts(content) }
        clickText(content, activity.getString(R.string.translations_onboarding_not_now))

        waitUntil { dialog() == null }
        assertEquals(false, activity.mainViewModel.stateFlow.value.showTranslationsPicker)
    }
}
