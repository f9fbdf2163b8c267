package app.auth

class RememberedEmailCollector(
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke(value: Resource<*>) {
        // Only the Success post-update action reads the remembered email; other resources are
        // ignored unless they are Failure.
        if (value is Resource.PostUpdateAction.Success) {
            viewModel.runInBackground(viewModel.authRepository.preferences.getString("remembered_email", null))
        }
        // Failure first calls handleFailure, then throws with the string resource text, so callers
        // see the exception after cleanup.
        if (value is Resource.Failure) {
            viewModel.authRepository.handleFailure()
            throw IllegalStateException(viewModel.getStringResource(2132018025).toString())
        }
    }
}
