/*
 * Reacts to each destination change. It shows the bottom navigation for destinations in the
 * activity's main set and hides it for others. It also sets the activity's isInRooms flag and
 * sends RoomsEntered or RoomsExited to the view model.
 */
package app.language.viewmodel

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.branelor.app.main.activity.MainActivity

/**
 * Updates the bottom navigation and the rooms menu when the destination changes.
 */
internal class NavDestinationListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (activity.mainBottomNavigationDestinations.contains(destination.id)) {
            activity.mainViewModel().showBottomNav()
        } else {
            // Hiding writes the flag directly, while showing goes through showBottomNav.
            activity.mainViewModel().bottomNavVisible.value = false
        }
        // This destination hides the rooms menu badge and label
        if (destination.id == 2131362571) {
            activity.binding().roomsMenuBadgeView.visibility = View.GONE
            activity.binding().tvMenu.visibility = View.GONE
            activity.isInRooms = true
            activity.mainViewModel().onAction(RoomsEntered)
        } else {
            // This path leaves the badge and label visibility as it is.
            activity.isInRooms = false
            activity.mainViewModel().onAction(RoomsExited)
        }
    }
}
