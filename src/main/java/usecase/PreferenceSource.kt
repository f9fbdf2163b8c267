package usecase

import javax.inject.Inject

/**
 * Sets up the organization (school) data at start.
 */
class PreferenceSource @Inject constructor()
