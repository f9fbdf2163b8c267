/*
 * Emits a new Any() on the view model's refreshSignal so its collectors can react.
 */
package app.language.viewmodel

import kotlinx.coroutines.CoroutineScope

class SignalRefreshLambda(
    private val viewModel: MainViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshSignal.emit(Any())
    }
}
