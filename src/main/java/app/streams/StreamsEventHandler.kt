/*
 * A single callback type whose branch, fixed at construction, decides how each value is handled.
 * Branch 0 casts the value to ClassState and resets the view model, and branch 1 casts it to
 * BadgeCount and updates the badge pill. Any other branch casts it to StreamItem and navigates by
 * assignment status. A value of the wrong type for the branch throws ClassCastException.
 */
package app.streams

import android.net.Uri
import android.view.View
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import app.school.ClassState
import com.branelor.rooms.streams.ui.StreamsFragment
import streamitems.StreamItem
import kotlin.NoWhenBranchMatchedException

class StreamsEventHandler(
    private val fragment: StreamsFragment,
    private val branch: Int,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (branch) {
            0 -> {
                value as ClassState
                fragment.viewModel.reset()
            }
            1 -> {
                val badge = value as BadgeCount
                val count = badge.count
                val binding = fragment.binding
                // The quantity string picks its plural form by count and also receives count as
                // the format argument.
                binding.badgePill.text = fragment.resources
                    .getQuantityString(2131886087, count, count)
                binding.badgePill.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            else -> {
                val item = value as StreamItem
                val assignmentId = item.assignmentId
                // The first three states open the submission screen, the fourth the read-only view
                val request = when (item.assignment.status.ordinal) {
                    0, 1, 2 -> NavDeepLinkRequest.Builder
                        .fromUri(Uri.parse("school-app://rooms/assignment/submit?assignmentId=" + assignmentId))
                        .build()
                    3 -> NavDeepLinkRequest.Builder
                        .fromUri(Uri.parse("school-app://rooms/assignment/view?assignmentId=" + assignmentId))
                        .build()
                    else -> throw NoWhenBranchMatchedException()
                }
                // Status ordinals above 3 throw NoWhenBranchMatchedException before this call, so
                // no navigation happens for them.
                fragment.findNavController().navigate(request)
            }
        }
    }
}
