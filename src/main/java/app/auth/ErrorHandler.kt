/*
 * Clears the session before showing the error, for any throwable.
 */
package app.auth

class ErrorHandler(
    private val kind: Int,
    private val viewModel: LoginViewModel
) {
    suspend fun handleError(error: Throwable) {
        // Every kind clears the session.
        viewModel.authRepository.clearSession()
        // A null message is shown as empty text.
        viewModel.showError(error.message ?: "", true)
    }
}
