package events

import androidx.lifecycle.ViewModel
import appdata.AppRepository
import fileprovider.ExternalFileProvider
import mapper.StaffMapper
import organization.GetCurrentSchoolUseCase
import notificationgroups.NotificationGroupsUseCase

/**
 * The events of the current school.
 */
class EventsViewModel(
    private val studentsUseCase: StudentsUseCase,
    private val appRepository: AppRepository,
    private val staffMapper: StaffMapper,
    private val getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    private val notificationGroupsUseCase: NotificationGroupsUseCase,
    private val externalFileProvider: ExternalFileProvider
) : ViewModel()
