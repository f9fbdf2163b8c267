/*
 * Finds the selected staff item again in the currently loaded list by id and emits the match, or
 * null, to the view model's selection flow.
 */
package staffui

import items.DeviceItem

class SelectedStaffFinder (private val viewModel: StaffViewModel, private val selectedStaff: DeviceItem?) {

    suspend operator fun invoke() {

        val filteredList = viewModel.loadedStaff.value ?: listOf()
        val newSelectedStaff = filteredList.firstOrNull { staff ->
            staff.id == selectedStaff?.id
        }

        viewModel.mutableSelectedStaff.emit(newSelectedStaff)
    }

}
