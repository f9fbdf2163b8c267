package uploads

import javax.inject.Inject

/**
 * Items saved on the device that wait to be uploaded.
 */
class PendingItemRepository @Inject constructor()
