package insights

import app.classes.remote.ClassesRepository
import classinfo.ClassInfoData
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * The information of the class selected in [classesRepository]; an EmptyResult while none is
 * selected.
 */
class ClassInfoUseCase(
    private val classesRepository: ClassesRepository
) {
    operator fun invoke(): ResultWrapper<ClassInfoData> {
        val state = classesRepository.classes.value
        // Reads the current value once; a class id matching no loaded class also gives
        // EmptyResult.
        val selected = state.classes.firstOrNull { it.id == state.classId } ?: return EmptyResult()
        return ResultSuccess(ClassInfoData(selected.name))
    }
}
