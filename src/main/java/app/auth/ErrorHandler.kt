package app.auth

class ErrorHandler(
    private val kind: Int,
    private val viewModel: LoginViewModel
) {
    suspend fun handleError(error: Throwable) {
        // Kind 0 calls handleFailure; every other kind resets the session instead.
        when (kind) {
            0 -> viewModel.authRepository.handleFailure()
            // Both optional arguments left at their defaults
            else -> viewModel.authRepository.resetSession()
        }
        // A null message becomes an empty string.
        viewModel.showError(error.message ?: "", true)
    }
}
