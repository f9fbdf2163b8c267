/*
 * Drives a switch for rooms-chat email notifications, set first from the repository's cached
 * preferences. A toggle updates the switch at once, then saves it. On success it updates the
 * stored preference; on failure it recomputes the switch from the stored list.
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
import resource.Failure
import resource.PostUpdateAction

@HiltViewModel
class RoomsChatEmailViewModel @Inject constructor(val authRepository: AuthRepository) : BaseViewModel2() {

    val roomsChatEmailEnabled = MutableStateFlow(false)

    init {
        val prefs = authRepository.notificationPreferences.value
        // No matching entry leaves the switch off.
        val enabled = prefs.any { it.service == "rooms-chat" && it.channel == "email" && it.enabled }
        roomsChatEmailEnabled.value = enabled
    }

    /** Saves the switch on the server; a failed save turns it back to the saved preference. */
    fun setEmailEnabled(enabled: Boolean) {
        roomsChatEmailEnabled.value = enabled
        // The save runs in the view model scope, so it stops when the view model is cleared.
        authRepository.saveNotificationPreference(NotificationPreferenceItem("rooms-chat", "email", enabled))
            .onEach { result ->
                if (result is PostUpdateAction) authRepository.updateNotificationPreference(NotificationPreferenceItem("rooms-chat", "email", enabled))
                // The stored list is only changed on success, so after a failure it still holds
                // the previous value.
                if (result is Failure) roomsChatEmailEnabled.value = authRepository.notificationPreferences.value
                    .any { it.service == "rooms-chat" && it.channel == "email" && it.enabled }
            }
            .launchIn(viewModelScope)
    }
}
