package app.notifications.preferences

import kotlinx.coroutines.flow.MutableStateFlow

class RoomsChatEmailViewModel(val authRepository: AuthRepository) : BaseViewModel2() {

    val roomsChatEmailEnabled = MutableStateFlow(false)

    /**
     * Read once at creation; later preference changes do not update this flag.
     */
    init {
        val prefs = authRepository.notificationPreferences.value
        val enabled = prefs.any { it.service == "rooms-chat" && it.channel == "email" && it.enabled }
        roomsChatEmailEnabled.value = enabled
    }
}
