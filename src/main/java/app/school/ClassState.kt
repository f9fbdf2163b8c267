package app.school

import com.branelor.rooms.classes.provider.repository.models.ClassDTO

/**
 * The classes shown: those of the selected ward ([wardId] null for a user without wards), and
 * the selected class among them.
 */
data class ClassState(
    val classId: String = "",
    val wardId: String? = null,
    val classes: List<ClassDTO> = emptyList(),
    val isRefreshing: Boolean = false
)
