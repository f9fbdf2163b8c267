package authdelegate

import auth.AuthApi
import auth.PreferredLanguageRequest
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The sign-in service's calls about the signed-in account that need no session state of their own.
 */
@Singleton
class AuthRepositoryDelegate @Inject constructor(private val api: AuthApi) {

    /**
     * Saves [locale] (a language tag) as the account's preferred language. False when the server
     * refused it or could not be reached.
     */
    suspend fun setPreferredLanguage(email: String, locale: String): Boolean =
        runCatching { api.setPreferredLanguage(PreferredLanguageRequest(email, locale)).isSuccessful }
            .getOrDefault(false)
}
