/*
 * Watches the translations onboarding flag and hands each value to ShowOnboardingLambda.
 * collectLatest cancels a still-running handler when a newer value arrives.
 */
package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ObserveOnboardingLambda(
    private val activity: MainActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        val vm = activity.onboardingViewModel
        val action = ShowOnboardingLambda(activity)
        vm.showTranslationsOnboarding.collectLatest { visible -> action.invoke(visible) }
    }
}
