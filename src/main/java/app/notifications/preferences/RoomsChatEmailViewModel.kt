package app.notifications.preferences

import auth.AuthRepository
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

@HiltViewModel
class RoomsChatEmailViewModel @Inject constructor(val authRepository: AuthRepository) : BaseViewModel2() {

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
