package language

/**
 * A language the app can be shown in, as the language screen builds it from a supported locale:
 * [code] is its language code (e.g. "es"), [name] its full BCP-47 tag (e.g. "es-ES").
 */
data class Language(val code: String, val name: String)
