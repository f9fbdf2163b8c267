package app.auth

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the post-sign-in steps for the signed-in user; [email] is remembered when it is not blank.
 */
class LookupTask(
    private val viewModel: LoginViewModel,
    private val email: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loginFlow(email.orEmpty())
    }
}
