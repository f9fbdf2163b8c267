/*
 * Shows or hides the student title, both dividers, the wards selector and the notification center
 * entry together, all following the isStudent flag of the given state.
 */
package app.pririlor.ui

import androidx.core.view.isVisible
import com.branelor.pririlor.RoomsMenuFragment
import state.StudentTitleState

suspend fun studentTitleContinuation(fragment: RoomsMenuFragment, it: StudentTitleState) {
    with(fragment) {
        binding.apply {
            tvRoomsMenuStudentTitle.isVisible = it.isStudent
            vDivider.isVisible = it.isStudent
            rvRoomsMenuWardsSelector.isVisible = it.isStudent
            vDivider2.isVisible = it.isStudent
            tvRoomsMenuNotificationCenter.isVisible = it.isStudent
        }
    }
}
