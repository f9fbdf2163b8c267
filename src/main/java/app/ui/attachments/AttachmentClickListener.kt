/*
 * Handles clicks for attachment rows, contact info rows and announcement rows with a single
 * listener class. Each public constructor stores its arguments in the generic slots owner, number,
 * subject and target, plus a kind tag, and onClick casts them back by kind. The meaning of number
 * depends on the kind: a list position, a label resource or a ward count. A cast only holds when
 * kind matches the constructor that filled the slots.
 */
package app.ui.attachments

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.findNavController
import app.announcements.AnnouncementViewHolder
import app.announcements.databinding.AnnouncementsFragmentBinding
import app.contacts.ContactInfoViewHolder
import app.contacts.ContactInfoViewModel
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.notification.center.ui.models.AnnouncementItemUI
import com.branelor.notification.center.ui.models.WardUI

// Shared click listener: kind 0 opens an attachment, kind 1 a contact entry, kind 2 an announcement.
class AttachmentClickListener private constructor(
    val kind: Int,
    val owner: Any,
    val number: Int,
    val subject: Any,
    val target: Any,
) : View.OnClickListener {

    constructor(
        viewModel: ContactInfoViewModel,
        labelRes: Int,
        element: String,
        holder: ContactInfoViewHolder,
    ) : this(1, viewModel, labelRes, element, holder)

    constructor(
        adapter: AttachmentAdapter,
        attachment: AttachmentUI,
        holder: AttachmentViewHolder,
        position: Int,
    ) : this(0, adapter, position, attachment, holder)

    constructor(
        announcement: AnnouncementItemUI,
        holder: AnnouncementViewHolder,
        wardCount: Int,
        binding: AnnouncementsFragmentBinding,
    ) : this(2, announcement, wardCount, holder, binding)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = owner as AttachmentAdapter
                val attachment = subject as AttachmentUI
                val holder = target as AttachmentViewHolder
                val onAttachmentClick = adapter.onAttachmentClick
                // A callback set by the caller takes precedence. Otherwise the viewer opens on the
                // adapter's whole list at the clicked position.
                if (onAttachmentClick != null) {
                    onAttachmentClick(attachment)
                } else {
                    AttachmentViewerFragment.showAttachments(
                        holder.binding.root.findNavController(),
                        adapter.attachments,
                        number,
                    )
                }
            }
            1 -> {
                val viewModel = owner as ContactInfoViewModel
                val element = subject as String
                val holder = target as ContactInfoViewHolder
                // The label resource picks the action. One id opens element as a viewable URI and
                // also puts it in a url extra. Another id wraps a mailto send in a chooser. Any
                // other id places a call with the tel scheme, which as ACTION_CALL needs the
                // CALL_PHONE permission where the intent is started.
                val intent: Intent = if (number == 2132018187) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(element)).putExtra("url", element)
                } else if (number == 2132017435) {
                    val sendIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$element"))
                    val title = holder.binding.root.context.getString(2132018021)
                    Intent.createChooser(sendIntent, title)
                } else {
                    Intent(Intent.ACTION_CALL).apply {
                        data = Uri.parse("tel:$element")
                    }
                }
                // The intent is handed to the view model rather than started here. trySend does
                // not suspend, and a refused send is lost.
                viewModel.intentEvent.trySend(intent)
            }
            else -> {
                val announcement = owner as AnnouncementItemUI
                val holder = subject as AnnouncementViewHolder
                val binding = target as AnnouncementsFragmentBinding
                // Any kind other than 0 and 1 lands here. Example: a ward count of 3 asks for the
                // plural form for 3, with the first ward's first name and 2 as format arguments.
                // With no wards the name is null and an empty id is passed.
                val ward: WardUI? = announcement.wards.firstOrNull()
                val quantityString = holder.itemView.resources.getQuantityString(
                    2131886083,
                    number,
                    ward?.firstName,
                    number - 1,
                )
                val wardId = ward?.userId
                binding.viewModel?.setSelectedWard(quantityString, wardId ?: "")
                binding.viewModel?.selectAnnouncement(announcement.id)

                // The position is read at click time, not at bind time, so it follows moves made
                // after the row was bound.
                val position = holder.bindingAdapterPosition
                val adapter = holder.adapter
                adapter.selection.selectedPosition = position
                val item = adapter.getItemOrNull(position)
                if (item != null) {
                    item.seen = true
                    // Passing the item as payload asks for a partial rebind of that row.
                    adapter.notifyItemChanged(position, item)
                }
            }
        }
    }
}
