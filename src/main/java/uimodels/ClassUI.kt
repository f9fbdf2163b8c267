package uimodels

/**
 * The class the behaviour screens show, with the teacher that notes are answered to.
 */
data class ClassUI(
    val id: String,
    val teacherId: String
)
