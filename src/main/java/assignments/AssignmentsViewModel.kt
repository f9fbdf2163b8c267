package assignments

import androidx.lifecycle.ViewModel
import common.DispatchersProvider
import mapper.StaffMapper
import organization.GetCurrentSchoolUseCase
import section.SectionRemoteSource
import usecase.GetCurrentSectionUseCase

/**
 * The assignments of the current school and section.
 */
class AssignmentsViewModel(
    private val sectionRemoteSource: SectionRemoteSource,
    private val dispatchers: DispatchersProvider,
    private val staffMapper: StaffMapper,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val assignmentsContentDao: AssignmentsContentDao
) : ViewModel()
