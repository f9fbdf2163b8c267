package dashboard

import androidx.annotation.IdRes
import com.branelor.app.R

/**
 * A tab of the main screen, by the navigation destination it opens.
 */
enum class DashboardTab(@IdRes val id: Int) {
    /**
     * Each id is a navigation destination id, not a view id.
     */
    HOME(R.id.timelineFragment),
    ROOMS(R.id.rooms_destination),
}
