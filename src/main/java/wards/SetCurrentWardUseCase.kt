package wards

import javax.inject.Inject

/**
 * Selects the ward (child) a guardian looks at.
 */
class SetCurrentWardUseCase @Inject constructor()
