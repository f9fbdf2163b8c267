package locale

/**
 * A locale of the app, named by its language tag (e.g. "en").
 */
data class AppLocale(
    val tag: String
)
