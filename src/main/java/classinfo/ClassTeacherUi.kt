package classinfo

/**
 * The rows of the class information's teacher list.
 */
sealed interface ClassTeacherUi {
    /**
     * One teacher row; as a data class, rows with equal names are equal.
     */
    data class Teacher(val name: String) : ClassTeacherUi
}
