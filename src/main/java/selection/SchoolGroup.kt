package selection

/**
 * A row of a list grouped by school: a notification group of the school [schoolId], or the
 * school's own header (then [name] is the school's).
 */
data class SchoolGroup(
    val name: String,
    val schoolId: Long,
)
