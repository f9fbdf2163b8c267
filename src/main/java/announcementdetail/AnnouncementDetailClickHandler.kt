/*
 * Reacts to user actions on the announcement detail screen, using an integer type fixed when the
 * handler is built. One handler instance is meant for one kind of action.
 */
package announcementdetail

import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.attachments.AttachmentViewerFragment

class AnnouncementDetailClickHandler(
    private val fragment: AnnouncementDetailFragment,
    private val type: Int
) : Function1<Any, Unit> {

    override fun invoke(item: Any) {
        // 0 is the announcement-gone flag, 1 an attachment click, and any other type text to show; item
        // must have the matching runtime type or the cast throws.
        when (type) {
            0 -> {
                val announcementGone = item as Boolean
                if (announcementGone) {
                    // The result listener is notified before dismissing; a false flag leaves the
                    // screen as it is.
                    fragment.resultListener?.onAnnouncementDetailDismissed(true)
                    fragment.dismiss()
                }
            }

            1 -> {
                val attachment = item as AttachmentUI
                fragment.dismiss()
                // The index is looked up in the view model's full attachment list, not the
                // binder's filtered lists. So images and files are counted together: an image
                // after one file gets index 1. A null state gives an empty list and index -1.
                val files = fragment.viewModel().announcementState.value?.attachments ?: emptyList()
                AttachmentViewerFragment.showAttachments(
                    fragment.findNavController(),
                    files,
                    files.indexOf(attachment)
                )
            }

            else -> {
                item as String
                // The menu needs at least two items, or getItem throws; item 0 is hidden and item
                // 1 shown.
                fragment.binding.toolbar.menu.getItem(0).isVisible = false
                fragment.binding.toolbar.menu.getItem(1).isVisible = true
                fragment.translatedBy.visibility = View.VISIBLE
                fragment.showText(item)
            }
        }
    }

}
