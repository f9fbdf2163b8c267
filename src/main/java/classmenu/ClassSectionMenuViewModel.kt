package classmenu

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.classes.remote.ClassesRepository
import badges.BadgesNotifier
import mapper.StaffMapper
import paging.StaffPageLoader
import paging.StudentsPageLoader
import rooms.GetRoomsUserUseCase
import wards.GetCurrentWardUseCase
import wards.GetGuardianWardsListUseCase
import wards.SetCurrentWardUseCase

/**
 * The class and section menu: the user's classes, the guardian's wards, badges, and the staff and
 * students lists.
 */
class ClassSectionMenuViewModel(
    private val getGuardianWardsListUseCase: GetGuardianWardsListUseCase,
    private val getRoomsUserUseCase: GetRoomsUserUseCase,
    private val classesRepository: ClassesRepository,
    private val staffMapper: StaffMapper,
    private val badgesNotifier: BadgesNotifier,
    private val setCurrentWardUseCase: SetCurrentWardUseCase,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val savedStateHandle: SavedStateHandle,
    private val staffPageLoader: StaffPageLoader,
    private val studentsPageLoader: StudentsPageLoader
) : ViewModel()
