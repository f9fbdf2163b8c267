package model

/**
 * A school (organization) the user belongs to.
 */
data class School(
    val id: Long,
    val name: String,
    /** The school's logo, when it has one. */
    val imageUrl: String? = null,
    /** Whether the user marked the school as a favourite; null when not known. */
    val isFavourite: Boolean? = null,
)
