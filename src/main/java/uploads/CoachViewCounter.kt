package uploads

import javax.inject.Inject

/**
 * Counts how often the upload hints were shown.
 */
class CoachViewCounter @Inject constructor()
