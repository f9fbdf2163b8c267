package language

/**
 * A language the app can be shown in: [code] is its BCP-47 tag, [name] its display name.
 */
data class Language(val code: String, val name: String)
