package organization

import javax.inject.Inject

/**
 * Gives the school (organization) currently selected.
 */
class AudioStatusHolder @Inject constructor()
