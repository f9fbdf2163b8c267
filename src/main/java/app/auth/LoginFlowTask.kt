package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.last
import models.AuthToken

/**
 * Runs the post-sign-in steps for the signed-in user; [email] is remembered when it is not blank.
 * A web sign-in hands over bare tokens, so the session they open is loaded first when none is.
 */
class LoginFlowTask(
    private val viewModel: LoginViewModel,
    private val email: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val authRepository = viewModel.authRepository
        // An empty role means no session is loaded yet.
        if (authRepository.authState.value.role.isEmpty()) {
            // last waits for the save to finish before loginFlow runs. It throws if the flow
            // completes without emitting.
            authRepository.saveToken(AuthToken(authRepository.jwtToken, authRepository.refreshToken)).last()
        }
        viewModel.loginFlow(email.orEmpty())
    }
}
