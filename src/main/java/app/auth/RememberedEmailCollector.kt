package app.auth

import resource.Failure
import resource.PostUpdateAction
import resource.Resource

class RememberedEmailCollector(
    private val viewModel: LoginViewModel
) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(value: Resource<*>) {
        // Only the Success post-update action reads the remembered email; other resources are
        // ignored unless they are Failure.
        if (value is PostUpdateAction) {
            viewModel.runInBackground(viewModel.authRepository.preferences.getString("remembered_email", null))
        }
        // Failure first clears the session, then throws with the string resource text, so callers
        // see the exception after cleanup.
        if (value is Failure) {
            viewModel.authRepository.clearSession()
            throw IllegalStateException(viewModel.getStringResource(2132018025).toString())
        }
    }
}
