/*
 * Finishes a login by loading the user's data into the repositories. Staff accounts stop early
 * with an event and a cleared session. Guardians load classes for each ward and select the current
 * ward; other users load classes only when the app mode matches. Profile, DNS URLs and remember-me
 * settings are then stored, the next screen is picked, and notifications are collected until their
 * flow ends.
 */
package app.auth

import com.branelor.auth.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import navigation.Destination
import resource.Event

/**
 * Any exception from a step below but a cancellation is caught and shown through showError with its
 * message, or an empty string when it has none.
 */
internal suspend fun LoginViewModel.loginFlow(email: String) {
    try {
        if (authRepository.authState.value.role == "staff") {
            // Staff accounts only notify the UI and drop the stored session.
            _events.emit(Event(Any(), false))
            if (_loading.value.isTrue()) {
                _loading.value = false
            }
            authRepository.clearSession()
            authRepository.preferences.clear()
        } else {
            if (authRepository.authState.value.isGuardian()) {
                val wardsResult = getGuardianWardsListUseCase()

                if (wardsResult.isEmptyResult()) {
                    throw IllegalStateException(
                        getStringResource(
                            R.string.guardian_fetch_students_error_message
                        ).toString()
                    )
                }

                // Wards are handled one after another: each classes flow passes every emission to
                // onClassesResult and is awaited until its first non-loading result.
                wardsResult.value.forEach { ward ->
                    classesRepository.getClasses(ward.id)
                        .onEach { onClassesResult(it) }
                        .filterNot { it.isLoading() }
                        .first()
                }

                getCurrentWardUseCase().map { currentWard ->
                    classesRepository.selectWard(currentWard.id)
                    classesRepository.refresh()
                }
            } else {
                val config = authRepository.authState.value.appMode
                // Non-guardians load classes only when the state's appMode equals this view
                // model's mode; otherwise the session is cleared and the fetch-students error is
                // thrown.
                if (config == mode) {
                    classesRepository.getClasses(null)
                        .onEach { onClassesResult(it) }
                        .filterNot { it.isLoading() }
                        .first()
                    classesRepository.refresh()
                } else {
                    authRepository.clearSession()
                    throw IllegalStateException(
                        getStringResource(
                            R.string.fetch_students_error_message
                        ).toString()
                    )
                }
            }

            // Each load from here treats an empty result as failure: it clears the session and
            // throws a localized message, which the catch turns into showError.
            val roomsResult = getRoomsUser()
            if (roomsResult.isEmptyResult()) {
                authRepository.clearSession()
                throw IllegalStateException(
                    getStringResource(
                        R.string.user_error_text
                    ).toString()
                )
            }

            val welcome = roomsResult.value

            val userId = welcome.id
            authRepository.userId.value = userId
            // For example, the id 'urn:branelor:global:sso:user:abc' gives the name 'abc'; an id
            // without that prefix is kept whole.
            authRepository.userName.value = userId.removePrefix("urn:branelor:global:sso:user:")

            val timeZone = welcome.timeZone
            authRepository.timeZone.value = timeZone

            val serviceList = welcome.services
            authRepository.services.value = serviceList

            analytics.identify(
                userId,
                authRepository.authState.value.role,
                authRepository.authState.value.locale.language
            )
            flagManager.identify(
                userId,
                welcome.organizationId,
                welcome.segment
            )

            val dnsResult = loadDnsUrlsUseCase()
            if (dnsResult.isEmptyResult()) {
                authRepository.clearSession()
                throw IllegalStateException(
                    getStringResource(
                        R.string.dns_urls_load_error
                    ).toString()
                )
            }

            authRepository.completeLogin()

            // The email is remembered only when it is non-blank and the checkbox is true, with
            // null counting as false; otherwise both keys are reset, so an older email is not
            // kept.
            if (!email.isBlank() && checked.value.orFalse()) {
                authRepository.preferences.putBoolean("remember_me", true)
                authRepository.preferences.putString("remembered_email", email)
            } else {
                authRepository.preferences.putBoolean("remember_me", false)
                authRepository.preferences.putString("remembered_email", "")
            }

            // Only one branch runs: setup stops loading and posts a true login result, a missing
            // language preference sets languageReady, and otherwise navigation continues.
            if (authRepository.authState.value.needsSetup) {
                _loading.value = false
                authRepository.loginResult.value = Event(true, false)
            } else if (!sharedPreferencesManager.getBoolean(
                    "key_language_preference",
                    false
                )
            ) {
                authRepository.languageReady.value = true
            } else {
                // A stored LOGIN destination, or none at all, becomes STREAMS before onLoggedIn
                // runs postLoginAction.
                var roomsType = classesRepository.destination
                if (roomsType == Destination.LOGIN) {
                    roomsType = Destination.STREAMS
                }
                classesRepository.setDestination(
                    roomsType ?: Destination.STREAMS
                )
                authRepository.onLoggedIn(postLoginAction)
            }

            // collect suspends while the notifications flow runs, so loginFlow returns only once
            // that flow completes or fails.
            authRepository.notifications(authRepository.userKey()).collect {
                onNotificationsResult(it)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that a cancelled coroutine is not shown as a login error.
        throw e
    } catch (e: Exception) {
        showError(e.message.orEmpty(), true)
    }
}
