/*
 * Handles taps in the rooms menu, with destinationId choosing between showing board notifications,
 * toggling the class selector, resetting the dashboard or navigating. Navigation takes its options
 * from RoomsMenuCallback with id 2, which clear the back stack.
 */
package app.pririlor.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.branelor.pririlor.RoomsMenuFragment

class RoomsMenuClickListener(private val fragment: RoomsMenuFragment, private val destinationId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        with(fragment) {
            // destinationId selects which rooms menu action this listener performs
            when (destinationId) {
                0 -> viewModel.selectBoardNotifications()

                // Passes the inverse of the current checked state, so each tap flips the selector.
                1 -> setClassSelectorExpanded(!binding.ctvRoomsMenuSelectClass.isChecked)

                2 -> viewModel.resetDashboard()

                else -> findNavController().navigate(
                    2131362932,
                    null,
                    navOptions(RoomsMenuCallback(fragment, 2)),
                    null
                )
            }
        }
    }
}
