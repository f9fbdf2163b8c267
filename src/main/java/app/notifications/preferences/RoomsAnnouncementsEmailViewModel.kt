package app.notifications.preferences

import auth.AuthRepository
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class RoomsAnnouncementsEmailViewModel @Inject constructor(val authRepository: AuthRepository) : BaseViewModel2() {

    val emailEnabled = MutableStateFlow(false)
    val emailEnabledFlow = emailEnabled

    /**
     * Seeds the switch once from the cached preferences; it is true only when a matching
     * rooms-announcements email entry exists and is enabled.
     */
    init {
        val enabled = authRepository.notificationPreferences.value.any {
            it.service == "rooms-announcements" && it.channel == "email" && it.enabled
        }
        emailEnabledFlow.value = enabled
    }
}
