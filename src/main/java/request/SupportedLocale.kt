package request

/**
 * A locale the app's server supports: its [code] and its language [tag].
 */
data class SupportedLocale(val code: String, val tag: String)
