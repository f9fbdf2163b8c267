package model

/**
 * An item of the app by its [id], with the [organization] it stands for.
 */
data class ItemWithId(
    @JvmField val id: Long,
    @JvmField val organization: Organization,
)

/** An organization (school) as the app names it: its [alias]. */
data class Organization(@JvmField val alias: String)
