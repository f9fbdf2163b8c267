/*
 * Holds the staff screen's state: a cached paging flow of staff, the last loaded list and the
 * selected staff. setSelectedStaff resolves the selection in a coroutine against loadedStaff. It
 * also hands the staff id to the data source factory and invalidates the current source, so the
 * next source the factory creates sees that id. School and section flows are exposed as LiveData.
 */
package staffui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import common.BaseViewModel2
import dagger.hilt.android.lifecycle.HiltViewModel
import directory.StaffDataSourceFactory
import items.DeviceItem
import javax.inject.Inject
import mapper.StaffMapper
import organization.GetCurrentSchoolUseCase
import usecase.GetCurrentSectionUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class StaffViewModel @Inject constructor(
    private val staffDataSourceFactory: StaffDataSourceFactory,
    private val staffMapper: StaffMapper,
    getCurrentSchoolUseCase: GetCurrentSchoolUseCase,
    getCurrentSectionUseCase: GetCurrentSectionUseCase,
) : BaseViewModel2() {

    val schoolLiveData = getCurrentSchoolUseCase().asLiveData()
    val sectionLiveData = getCurrentSectionUseCase().asLiveData()


    /**
     * It is public and mutable so SelectedStaffFinder can emit into it; selectedStaff is a
     * read-only view of the same flow.
     */
    val mutableSelectedStaff = MutableStateFlow<DeviceItem?>(null)
    val selectedStaff: StateFlow<DeviceItem?> = mutableSelectedStaff


    /**
     * While this holds no value, SelectedStaffFinder treats it as empty and resolves every
     * selection to null.
     */
    val loadedStaff = MutableLiveData<List<DeviceItem>>()


    /**
     * Pages hold 20 items and the first load holds 50, and prefetching starts 20 items before the
     * loaded end. cachedIn keeps loaded pages for the view model's lifetime.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            prefetchDistance = 20,
            initialLoadSize = 50
        ),
        pagingSourceFactory = { staffDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)


    fun setSelectedStaff(staff: DeviceItem?) {
        // Because the finder runs in a coroutine, selectedStaff can update after this method
        // returns.
        viewModelScope.launch {
            SelectedStaffFinder(this@StaffViewModel, staff).invoke()
        }
        val staffId = staff?.id

        // The id is written only when it changes, but invalidation below runs either way, so
        // selecting the same staff again still reloads.
        if(staffId != staffDataSourceFactory.staffId) {
            staffDataSourceFactory.staffId = staffId
        }

        // restart paging so the source picks up the current staff id
        staffDataSourceFactory.staffDataSource?.invalidate()
    }

}
