package text

/**
 * The IANA form of a time zone id ("America/New_York"): a missing id is empty, and spaces, which
 * IANA ids never hold, become underscores.
 */
fun String?.toCanonicalTimeZone(): String = orEmpty().trim().replace(' ', '_')
