/*
 * Handles each result from saving the rooms-announcements email preference. A post-update result
 * is written into the repository's stored preferences. A failure sets the view model's switch back
 * to the stored preference.
 */
package app.notifications.preferences

import app.auth.orFalse
import auth.NotificationPreferenceDTO
import resource.Failure
import resource.PostUpdateAction
import resource.Resource

internal class PreferenceResultCollector(
    private val viewModel: RoomsAnnouncementsEmailViewModel,
) {

    suspend fun collect(result: Resource<NotificationPreferenceDTO?>) {
        when (result) {
            is PostUpdateAction -> {
                val data = result.data
                // Missing data or fields default to empty strings and false, so a null payload
                // still stores an entry.
                val service = data?.service.orEmpty()
                val channel = data?.channel.orEmpty()
                val enabled = data?.enabled.orFalse()
                viewModel.authRepository.updateNotificationPreference(
                    NotificationPreferenceItem(
                        service = service,
                        channel = channel,
                        enabled = enabled,
                    ),
                )
            }

            is Failure -> {
                result.data
                val preferences = viewModel.authRepository.notificationPreferences.value
                // The stored preferences are left unchanged by the failed save, so this is the
                // last saved state. No rooms-announcements email entry, or a disabled one, gives
                // false.
                val emailOn = preferences.any { it.service == "rooms-announcements" && it.channel == "email" && it.enabled }
                viewModel.emailEnabled.value = emailOn
            }

            else -> {
                result.data
            }
        }
    }
}
