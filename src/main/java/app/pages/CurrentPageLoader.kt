package app.pages

import audio.AudioStatusHolder
import extensions.isSuccess
import outcomes.EmptyResult
import outcomes.ResultSuccess
import repository.PagesRepository
import results.requiredData
import section.GetCurrentSectionUseCase

/**
 * Loads the page for the current school and the current section.
 */
class CurrentPageLoader(
    private val getCurrentSchoolUseCase: AudioStatusHolder,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val pagesRepository: PagesRepository,
) {

    suspend fun loadCurrentPage(): Any {

        val school = getCurrentSchoolUseCase.invoke()
        val schoolId = school.id
        val sectionTime = getCurrentSectionUseCase().sectionTime

        // Both ids come from the current state at call time, so the page matches that school and
        // section.
        val result = pagesRepository.pageSource.loadPage(schoolId, sectionTime)
        // A failed load becomes an EmptyResult rather than an exception, so callers must check the
        // returned type.
        if (!result.isSuccess) {
            return EmptyResult()
        }
        val page = result.requiredData
        return ResultSuccess(page)
    }
}
