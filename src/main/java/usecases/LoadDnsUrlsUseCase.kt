package usecases

import auth.AuthApi
import javax.inject.Inject
import preferences.PreferenceStore

/**
 * Loads the base URLs of the organization's services and stores each under its name in the
 * preferences, where the services' settings read them.
 */
class LoadDnsUrlsUseCase @Inject constructor(
    private val api: AuthApi,
    private val preferences: PreferenceStore
) {
    suspend operator fun invoke(): Result<Map<String, String>> = runCatching {
        val response = api.loadDnsUrls()
        val urls = response.body()
        // An error status or empty body fails the result with the HTTP code before any URL is
        // stored.
        check(response.isSuccessful && urls != null) { "HTTP ${response.code()}" }
        // Each URL is stored under the name the server gave it.
        urls.forEach { (name, url) -> preferences.putString(name, url) }
        urls
    }
}
