/*
 * Emits a new Any() on the view model's updateSignal so its collectors can react.
 */
package app.language.viewmodel

import kotlinx.coroutines.CoroutineScope

class SignalUpdateLambda(
    private val viewModel: MainViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.updateSignal.emit(Any())
    }
}
