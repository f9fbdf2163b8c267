/*
 * Emits true into the auth view model's ssoState; update suspends until the emission completes.
 */
package app.auth

class CompletionFlagUpdater(private val viewModel: AuthViewModel) {
    suspend fun update() {
        viewModel.ssoState.emit(true)
    }
}
