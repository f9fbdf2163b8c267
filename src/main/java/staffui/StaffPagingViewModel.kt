package staffui

import common.BaseViewModel2
import pagesrepo.PagesRepository
import paging.StaffPageLoader
import staffdata.StaffRepository
import wards.GetCurrentWardUseCase
import wards.SetCurrentWardUseCase

/**
 * The paged staff and students of the current ward's school (ServiceProvider index 51); no screen
 * uses it.
 */
class StaffPagingViewModel(
    private val staffPageLoader: StaffPageLoader,
    private val pagesRepository: PagesRepository,
    private val staffRepository: StaffRepository,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val setCurrentWardUseCase: SetCurrentWardUseCase
) : BaseViewModel2()
