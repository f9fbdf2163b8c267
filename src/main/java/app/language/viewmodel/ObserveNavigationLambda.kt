/*
 * Suspends while collecting the view model's navigation state, passing each value to an
 * ActivityCollector built with 7 and the activity.
 */
package app.language.viewmodel

import collectors.ActivityCollector
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

class ObserveNavigationLambda(
    private val activity: MainActivity
) {
    suspend fun invoke(scope: CoroutineScope) {
        val tab = activity.mainViewModel.navigationState
        tab.collect(ActivityCollector(7, activity))
    }
}
