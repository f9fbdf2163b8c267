package request

import java.util.Locale

/**
 * The locales the app is translated into, given as language [tags] (res/values
 * `supported_locales`): each with its language code and its tag.
 */
class AppLocalesRequestHandler(private val tags: Array<String>) : DefaultRequestHandler {
    /**
     * Never fails; for example, "en-US" gives code "en" and keeps tag "en-US".
     */
    override suspend fun handle(): Result<List<SupportedLocale>> =
        Result.success(tags.map { SupportedLocale(Locale.forLanguageTag(it).language, it) })
}
