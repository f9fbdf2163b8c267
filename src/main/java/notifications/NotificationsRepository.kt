package notifications

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The device's push-notification registration and the groups it is subscribed to.
 */
@Singleton
class NotificationsRepository @Inject constructor()
