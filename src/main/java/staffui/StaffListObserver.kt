/*
 * Sends each load-state change of the staff adapter to a new StaffListVisibilityUpdater;
 * collectLatest cancels an update still running when a newer state arrives.
 */
package staffui

import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.collectLatest

class StaffListObserver(private val fragment: StaffFragment) {

    suspend operator fun invoke() {
        fragment.staffAdapter().loadStateFlow.collectLatest { loadStates ->
            StaffListVisibilityUpdater(fragment).emit(loadStates)
        }
    }

}
