/*
 * Turns a login API result into view model state. Success clears the error, and a 401 without a
 * password asks for one. Any other error clears the session and throws.
 */
package app.auth

import com.branelor.auth.R
import models.AuthToken

internal suspend fun LoginViewModel.handleLoginResult(
    resource: ApiResult<AuthToken>,
    password: String?,
) {
    if (resource is ApiResult.Success) {
        resource.data
        setError("")
    }
    if (resource !is ApiResult.Error) {
        return
    }
    resource.data

    val code = resource.code
    // An unauthorized answer without a password asks for the password.
    if (code == 401 && password.isNullOrEmpty()) {
        if (_loading.value.isTrue()) {
            _loading.value = false
        }
        passwordRequired.value = true
        return
    }

    if (code == 422) {
        authRepository.clearSession()
        throw IllegalStateException(
            getStringResource(R.string.login_viewmodel_login_sso).toString(),
        )
    }

    authRepository.clearSession()
    var failureMessage: String? = resource.message
    // A blank server message counts as none.
    if (!failureMessage.isNotNullOrBlank()) {
        failureMessage = null
    }
    val emailCaseText = getStringResource(R.string.login_viewmodel_login_mail)
    val emailCaseMessage = if (password.isNullOrEmpty()) emailCaseText else null
    val fallbackMessage = getStringResource(R.string.login_viewmodel_login_username)

    // Server text comes first, then the email text when no password was given, then the username
    // text; e.g. code 500, message " ", password "pw" gives the username text.
    throw IllegalStateException((failureMessage ?: emailCaseMessage ?: fallbackMessage).toString())
}
