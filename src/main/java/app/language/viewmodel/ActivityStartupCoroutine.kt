/*
 * Runs at startup: if no navigation section is set yet, it runs the view model's sync check and
 * init, then navigates to whatever section is set then.
 */
package app.language.viewmodel

import android.os.Bundle
import com.branelor.app.main.activity.MainActivity

/**
 * Makes sure a navigation section is loaded, then navigates to it.
 */
internal class ActivityStartupCoroutine(
    private val activity: MainActivity
) {
    suspend operator fun invoke() {
        if (activity.mainViewModel().navigation.navSection.value == null) {
            activity.mainViewModel().syncCheck()
            activity.mainViewModel().launchInit()
        }
        // The section is read again after init; if it is still null, no navigation happens.
        activity.mainViewModel().navigation.navSection.value?.let { navSection ->
            activity.navigateTo(navSection.destination.id, Bundle())
        }
    }
}
