/*
 * Switches between the staff list and the empty-results text once the adapter's refresh load has
 * settled.
 */
package staffui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.branelor.media.staff.ui.StaffFragment
import kotlinx.coroutines.flow.FlowCollector

class StaffListVisibilityUpdater(private val fragment: StaffFragment):FlowCollector<CombinedLoadStates> {


    override suspend fun emit (result: CombinedLoadStates) {
        // Only a NotLoading refresh changes the views; Loading and Error keep the current
        // visibility.
        when (result.refresh) {
            is LoadState.NotLoading -> fragment.apply {
                // Each snapshot is read once per view, and the two views always end up opposite:
                // items show the list and hide the text, an empty snapshot does the reverse.
                requireBinding().rvStaffList.visibility = if (staffAdapter().snapshot().isNotEmpty()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                requireBinding().txtEmptyResults.visibility =
                    if (staffAdapter().snapshot().isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

            }
            else -> Unit
        }
    }



}
