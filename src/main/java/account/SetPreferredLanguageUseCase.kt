package account

import authdelegate.AuthRepositoryDelegate
import javax.inject.Inject
import preferences.PreferenceStore

/**
 * Saves the language the user prefers for the app: on the server for the account, and on the
 * device under "preferred_language".
 */
class SetPreferredLanguageUseCase @Inject constructor(
    private val authRepositoryDelegate: AuthRepositoryDelegate,
    private val preferenceStore: PreferenceStore
) {
    /**
     * [locale] is a language tag; the device keeps it even when the server could not save it.
     */
    suspend operator fun invoke(email: String, locale: String): Boolean {
        // This is stored before the server call, so the device keeps the language whatever that
        // call returns; the result reflects only the server save.
        preferenceStore.putString("preferred_language", locale)
        return authRepositoryDelegate.setPreferredLanguage(email, locale)
    }
}
