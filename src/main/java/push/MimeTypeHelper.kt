package push

import javax.inject.Inject

/**
 * Maps push notifications to what the app opens for them.
 */
class MimeTypeHelper @Inject constructor()
