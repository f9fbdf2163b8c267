package calendar

import androidx.lifecycle.ViewModel
import common.DispatchersProvider
import formsection.FormsSectionHelper
import mapper.StaffMapper
import organization.GetCurrentSchoolUseCase
import usecase.GetCurrentSectionUseCase

/**
 * The calendar of the current school and section.
 */
class CalendarViewModel(
    private val formsSectionHelper: FormsSectionHelper,
    private val staffMapper: StaffMapper,
    private val dispatchers: DispatchersProvider,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val getCurrentSectionUseCase: GetCurrentSectionUseCase,
    private val eventsLocalSource: EventsLocalSource
) : ViewModel()
