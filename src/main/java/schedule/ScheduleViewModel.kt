package schedule

import androidx.lifecycle.ViewModel
import organization.GetCurrentSchoolUseCase
import usecase.GetCurrentSectionUseCase

/**
 * The schedule of the current school and section.
 */
class ScheduleViewModel(
    private val scheduleUseCase: ScheduleUseCase,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase
) : ViewModel()
