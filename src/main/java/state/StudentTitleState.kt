package state

/**
 * Whether the rooms menu shows its student title with the ward (student) picker.
 */
data class StudentTitleState(val isStudent: Boolean)
