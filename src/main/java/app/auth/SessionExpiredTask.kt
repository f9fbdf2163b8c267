package app.auth

import kotlinx.coroutines.CoroutineScope
import session.SessionData

/**
 * Tells the login screen that the sign-in ended, with the message last shown.
 */
class SessionExpiredTask(
    private val viewModel: LoginViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null message is sent as an empty string.
        viewModel.sessionEvents.emit(SessionData(viewModel.message.value.orEmpty()))
    }
}
