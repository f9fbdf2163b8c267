/*
 * Checks that the translations onboarding dialog follows the showTranslationsPicker flag in the
 * main view model's state flow. Its Not now button both dismisses the dialog and sets the flag
 * back to false. The dialog's content is Compose, so its texts are read and clicked through
 * composedTexts and clickText.
 */
package com.branelor.auth.login.ui

import com.branelor.app.AppRun
import com.branelor.app.R
import kotlinx.coroutines.flow.update
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TranslationsOnboardingDialogFragmentTest : AppRun() {

    /** When the main screen's translations flag is set the dialog shows; "Not now" closes it and clears the flag. */
    @Test
    fun showsWhenItsFlagIsSetAndNotNowDismissesIt() {
        val activity = start()
        // update copies the current state, so only showTranslationsPicker changes.
        activity.mainViewModel.stateFlow.update { it.copy(showTranslationsPicker = true) }

        // The fragment is looked up afresh on each call because it leaves the fragment manager
        // once it is dismissed.
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<TranslationsOnboardingDialogFragment>().firstOrNull() }
        await { dialog()?.dialog?.isShowing == true }
        val content = dialog()!!.requireView()
        await { activity.getString(R.string.translations_onboarding_title) in composedTexts(content) }
        clickText(content, activity.getString(R.string.translations_onboarding_not_now))

        await { dialog() == null }
        assertEquals(false, activity.mainViewModel.stateFlow.value.showTranslationsPicker)
    }
}
