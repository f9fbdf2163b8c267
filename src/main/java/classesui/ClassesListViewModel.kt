package classesui

import androidx.lifecycle.ViewModel
import mapper.StaffMapper
import organization.GetCurrentSchoolUseCase
import usecase.GetCurrentSectionUseCase

/**
 * The classes of the current school and section.
 */
class ClassesListViewModel(
    private val classListUseCase: ClassListUseCase,
    private val staffMapper: StaffMapper,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase
) : ViewModel()
