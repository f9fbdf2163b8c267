/*
 * Runs the class info and teachers use cases one after the other and maps the pair of results into
 * the view model's LiveData fields. Both loading shows the spinner. Class loading with teachers
 * loaded, or class loaded with an empty teachers result, shows a partial model under its default
 * name. Both succeeding shows the full model. Every other pair shows the error, for example class
 * loaded with teachers still loading.
 */
package classinfo

import insightsui.ClassInfoViewModel
import resource.Loading
import result.EmptyResult
import result.ResultSuccess

internal suspend fun ClassInfoViewModel.reduceClassInfoState() {
    val classInfoData = classInfoUseCase()
    val teachersList = teachersListUseCase.execute()
    // Only the both-loading case leaves className and teachers untouched.
    if (teachersList is Loading<*> && classInfoData is Loading<*>) {
        error.value = false
        loading.value = true
        return
    }
    if (classInfoData is Loading<*> && (teachersList is ResultSuccess<*>)) {
        // Passing null for the class data makes the mapper build its model from the teachers list
        // alone.
        val partialModel: ClassInfoModel = mapper.map(null, (teachersList as ResultSuccess<*>).data as List<ClassInfoData?>?)
        className.value = partialModel.defaultName
        teachers.value = partialModel.teachers
        error.value = false
        loading.value = false
        return
    }
    if (classInfoData is ResultSuccess<*> && teachersList is EmptyResult) {
        val partialModel: ClassInfoModel = mapper.map((classInfoData as ResultSuccess<*>).data as ClassInfoData?, null)
        className.value = partialModel.defaultName
        teachers.value = partialModel.teachers
        error.value = false
        loading.value = false
        return
    }

    // Any other mix (a failed class or teachers result) shows the error.
    if (classInfoData !is ResultSuccess<*> || teachersList !is ResultSuccess<*>) {
        error.value = true
        loading.value = false
        return
    }
    val model: ClassInfoModel = mapper.map(
        (classInfoData as ResultSuccess<*>).data as ClassInfoData?,
        (teachersList as ResultSuccess<*>).data as List<ClassInfoData?>?
    )
    // A name of length zero, such as "", falls back to defaultName.
    className.value = model.name.takeIf { (it.length > 0) }
        ?: model.defaultName

    teachers.value = model.teachers
    error.value = false
    loading.value = false
}
