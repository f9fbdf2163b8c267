package account

import javax.inject.Inject

/**
 * Saves the language the user prefers for the app.
 */
class SetPreferredLanguageUseCase @Inject constructor()
