package classinfo

/**
 * The class information shown: the class name, the name used while it is unknown, and the
 * teachers.
 */
data class ClassInfoModel(
    val name: String,
    val defaultName: String,
    val teachers: List<ClassTeacherUi.Teacher>
)
