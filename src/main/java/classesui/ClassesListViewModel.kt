package classesui

import androidx.lifecycle.ViewModel
import mapper.StaffMapper
import organization.AudioStatusHolder
import usecase.GetCurrentSectionUseCase

/**
 * The classes of the current school and section.
 */
class ClassesListViewModel(
    private val classListUseCase: ClassListUseCase,
    private val staffMapper: StaffMapper,
    private val getCurrentSchoolUseCase: AudioStatusHolder,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase
) : ViewModel()
