package notificationgroups

import javax.inject.Inject

/**
 * Loads the notification groups of the user.
 */
class NotificationGroupsUseCase @Inject constructor()
