package notifications

import com.branelor.media.settings.provider.repository.remote.retrofit.models.DeviceDataDTO
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The device's push-notification registration and the groups it is subscribed to.
 */
@Singleton
class NotificationsRepository @Inject constructor() {

    /** The device as the server registered it; null until it is registered. */
    val device = MutableStateFlow<DeviceDataDTO?>(null)
}
