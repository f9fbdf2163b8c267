package model

/**
 * A school (organization) the user belongs to.
 */
data class School(
    val id: Long,
    val name: String,
)
