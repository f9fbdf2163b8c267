package insights

import app.classes.remote.ClassesRepository
import classinfo.ClassInfoData
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * The teachers of the class selected in [classesRepository]; an EmptyResult while none is
 * selected.
 */
class TeachersListUseCase(
    private val classesRepository: ClassesRepository
) {
    fun execute(): ResultWrapper<List<ClassInfoData>> {
        val state = classesRepository.classes.value
        val selected = state.classes.firstOrNull { it.id == state.classId } ?: return EmptyResult()
        // Null teachers become an empty list, so a selected class always gives ResultSuccess.
        return ResultSuccess(selected.teachers.orEmpty())
    }
}
