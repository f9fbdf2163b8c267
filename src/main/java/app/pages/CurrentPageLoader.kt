/*
 * Takes the first emitted current school and current section, loads the page for that school ID
 * and section time from the repository's page source, and returns it as ResultSuccess, or
 * EmptyResult on failure.
 */
package app.pages

import kotlinx.coroutines.flow.first
import organization.GetCurrentSchoolUseCase
import result.isSuccess
import result.EmptyResult
import result.ResultSuccess
import pagesrepo.PagesRepository
import result.requiredData
import usecase.GetCurrentSectionUseCase

/**
 * Loads the page for the current school and the current section.
 */
class CurrentPageLoader(
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val pagesRepository: PagesRepository,
) {

    suspend fun loadCurrentPage(): Any {

        val school = getCurrentSchoolUseCase.invoke().first()
        val schoolId = school.id
        val sectionTime = getCurrentSectionUseCase().first()

        val result = pagesRepository.pageSource.loadPage(schoolId, sectionTime)
        // Any unsuccessful result yields EmptyResult, so requiredData is only read after a
        // success.
        if (!result.isSuccess()) {
            return EmptyResult()
        }
        val page = result.requiredData
        return ResultSuccess(page)
    }
}
