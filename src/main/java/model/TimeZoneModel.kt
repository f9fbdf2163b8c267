package model

/**
 * A row of the time zone list: the name shown, the offset from UTC and the IANA id that is saved.
 */
data class TimeZoneModel(
    val name: String,
    val utcOffset: Int,
    val canonical: String,
)
