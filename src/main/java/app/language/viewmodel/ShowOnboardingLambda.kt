/*
 * Shows the translations onboarding dialog when the flag is true, wiring its callbacks back to the
 * activity.
 */
package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment

class ShowOnboardingLambda(
    private val activity: MainActivity
) {
    suspend fun invoke(visible: Boolean) {
        if (visible) {
            val fragmentManager = activity.supportFragmentManager
            TranslationsOnboardingDialogFragment.show(
                fragmentManager,
                MainActivityCallbackLambda(activity, 6),
                MainActivityActionLambda(activity, 1)
            )

            // The flag is cleared after showing, so the observer's next value is false and no
            // second dialog opens.
            val vm = activity.onboardingViewModel
            vm.setShowTranslationsOnboarding(false)
        }
    }
}
