package localization

/**
 * The app's locale; [languageCode] is its ISO 639 language ("en").
 */
data class CurrentLocale(val languageCode: String)
