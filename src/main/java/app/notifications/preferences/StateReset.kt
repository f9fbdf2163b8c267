/*
 * Clears the session and class state, then runs a sync, in that order.
 */
package app.notifications.preferences

internal class StateReset(private val viewModel: SettingsViewModel) {
    suspend fun reset() {
        viewModel.authRepository.clearSession()
        viewModel.classesRepository.clearState()
        viewModel.syncUseCase.sync()
    }
}
