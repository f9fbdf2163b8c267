package app.notifications.preferences

import adapters.StreamsAdapterCallback
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.navigation.fragment.findNavController
import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.media.settings.ui.TimezoneListFragment
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.y_2
import textfield.ClearTextIconHandler
import textfield.DropdownIconHandler
import textfield.PasswordToggleIconHandler

// kind selects which click handler runs on target
public class ToolbarNavClickListener(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // target must be the type its kind expects, or the cast throws ClassCastException.
        when (kind) {
            0 -> {
                (target as TimezoneListFragment).findNavController().navigateUp()
            }

            1 -> {
                val dialog = target as NotificationCenterErrorDialog
                dialog.dismiss()
                dialog.viewModel.openAnnouncement("")
            }

            2 -> {
                val fragment = target as StreamsFragment
                fragment.viewModel.onRefresh()
                fragment.adapter.addListener(StreamsAdapterCallback(7, fragment))
            }

            3 -> {
                val fragment = target as AnnouncementDetailFragment
                // player may be null. When present, playback is stopped before the dialog is
                // dismissed.
                fragment.player?.setPlaying(false)
                fragment.dismiss()
            }

            4 -> {
                (target as ExpandableAttachmentList).toggleExpanded()
            }

            5 -> {
                val picker = target as MaterialDatePicker<*>
                // l1 is enabled only when z is non-null. The cast to y_2 throws for any other t0()
                // result.
                picker.l1.isEnabled = (picker.t0() as y_2).z != null
                picker.j1.toggle()
                // Y0 goes from 1 to 0, and from any other value to 1.
                picker.Y0 = if (picker.Y0 != 1) 1 else 0
                picker.z0(picker.j1)
                picker.x0()
            }

            6 -> {
                val handler = target as ClearTextIconHandler
                val editText = handler.editText
                // With no edit text attached, the click does nothing.
                if (editText != null) {
                    editText.text?.clear()
                    handler.refreshIconState()
                }
            }

            7 -> {
                (target as DropdownIconHandler).toggleDropdown()
            }

            else -> {
                val handler = target as PasswordToggleIconHandler
                val editText = handler.editText
                if (editText != null) {
                    // The cursor is captured before the transformation swap and put back after it.
                    // A negative value means no selection and is not restored.
                    val selectionEnd = editText.selectionEnd
                    // A null method shows plain text, and the shared PasswordTransformationMethod
                    // masks it again.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    handler.refreshIconState()
                }
            }
        }
    }
}
