package locale

/**
 * A locale of the app, named by its language tag (e.g. "en").
 */
data class AppLocale(
    val tag: String
) {
    /** The language part of the tag, e.g. "en" for "en-US". */
    val languageCode: String get() = tag.substringBefore('-')
}
