/*
 * On a successful update, stores the saved zone in the repository (empty when null) and signals
 * completion; failures and other states change nothing.
 */
package app.notifications.preferences

import resource.Failure
import resource.PostUpdateAction
import resource.Resource

class TimezoneSelectionSaver(private val viewModel: TimezoneViewModel, private val timeZone: String?) {
    suspend fun invokeSuspend(result: Resource<*>) {
        if (result is PostUpdateAction) {
            viewModel.authRepository.timeZone.value = timeZone ?: ""
            viewModel.onActionCompleted()
        }
        result as? Failure
    }
}
