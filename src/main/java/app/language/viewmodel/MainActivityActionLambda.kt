/*
 * Maps an integer action code to a main-screen action, and invoke lets it serve as a plain () ->
 * Unit callback.
 */
package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity

class MainActivityActionLambda(
    private val activity: MainActivity,
    private val actionType: Int
) : () -> Unit {
    fun dispatchAction() {
        when (actionType) {
            0 -> {
                activity.mainViewModel.onEvent(RefreshEvent)
            }
            1 -> {
                activity.mainViewModel.onEvent(RefreshEvent)
            }
            else -> {
                val nav = activity.navController
                if (!nav.popBackStack()) {
                    activity.moveTaskToBack(true)
                }
            }
        }
    }

    override fun invoke() {
        dispatchAction()
    }
}
