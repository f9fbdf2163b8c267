/*
 * Hands the session refresh to the auth repository.
 */
package app.auth

internal suspend fun LoginViewModel.refreshSession() {
    authRepository.refreshSession()
}
