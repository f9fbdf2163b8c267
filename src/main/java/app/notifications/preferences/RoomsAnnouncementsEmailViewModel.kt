/*
 * Drives a switch for rooms-announcements email notifications. It starts from the repository's
 * cached preferences. It changes at once when the user toggles it, and the result of the save is
 * passed to PreferenceResultCollector.
 */
package app.notifications.preferences

import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class RoomsAnnouncementsEmailViewModel @Inject constructor(val authRepository: AuthRepository) : BaseViewModel2() {

    val emailEnabled = MutableStateFlow(false)
    /**
     * Alias of emailEnabled, not a copy; writing either changes both.
     */
    val emailEnabledFlow = emailEnabled

    init {
        // True only if an entry matches both service and channel and is enabled.
        val enabled = authRepository.notificationPreferences.value.any {
            it.service == "rooms-announcements" && it.channel == "email" && it.enabled
        }
        emailEnabledFlow.value = enabled
    }

    /** Saves the switch on the server; a failed save turns it back. */
    fun setEmailEnabled(enabled: Boolean) {
        // Set before the save finishes so the switch reacts immediately.
        emailEnabled.value = enabled
        authRepository.saveNotificationPreference(NotificationPreferenceItem("rooms-announcements", "email", enabled))
            .onEach(PreferenceResultCollector(this)::collect)
            .launchIn(viewModelScope)
    }
}
