package schedule

import androidx.lifecycle.ViewModel
import organization.AudioStatusHolder
import usecase.GetCurrentSectionUseCase

/**
 * The schedule of the current school and section.
 */
class ScheduleViewModel(
    private val scheduleUseCase: ScheduleUseCase,
    private val getCurrentSchoolUseCase: AudioStatusHolder,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase
) : ViewModel()
