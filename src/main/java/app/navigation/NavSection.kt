package app.navigation

import androidx.annotation.IdRes
import com.branelor.app.R

/**
 * A section of the current school that the main screen opens, by its navigation destination.
 */
enum class NavSection(@IdRes val destinationId: Int) {
    /**
     * This is the only constant, so every NavSection opens the notification center.
     */
    NOTIFICATIONS(R.id.notificationCenterFragment),
}
