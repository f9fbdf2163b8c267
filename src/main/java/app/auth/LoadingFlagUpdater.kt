/*
 * Emits the flag fixed at construction into the view model's loadingState when update is called.
 */
package app.auth

class LoadingFlagUpdater(private val viewModel: AuthViewModel, private val flag: Boolean) {
    suspend fun update() {
        viewModel.loadingState.emit(flag)
    }
}
