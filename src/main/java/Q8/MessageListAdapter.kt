/*
 * Binds paged messages into item_message rows of a RecyclerView, with MessageDiffCallback diffing
 * the pages. Each holder it creates keeps a reference back to this adapter, and a row click
 * reaches onMessageClicked through that reference. Group messages also show a divider and up to
 * two participant names, followed by a note on how many more there are.
 */
package Q8

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import com.branelor.notification.center.R
import com.branelor.notification.center.ui.models.MessageUI
import databinding.ItemMessageBinding
import diffing.MessageDiffCallback
import images.loadAvatar
import notificationcenter.NotificationCenterViewModel

internal class MessageListAdapter(
    private val viewModel: NotificationCenterViewModel,
    private val onMessageClicked: (MessageUI) -> Unit,
) : PagingDataAdapter<MessageUI, MessageViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // Placeholder positions have a null item and skip binding, so a recycled row keeps the
        // content it showed before.
        val message = getItem(position) ?: return
        holder.binding.apply {
            vDivider.isVisible = message.isGroup
            tvParticipants.text = if (message.isGroup) {
                // With limit = 2, a group of five participants shows two names followed by the
                // truncated text. That text is empty when extraParticipants() is not above zero.
                message.threadParticipants.joinToString(
                    limit = 2,
                    truncated = root.context.getString(
                        R.string.notification_center_messages_multiple_participants_truncated,
                        message.extraParticipants(),
                    ).takeIf { message.extraParticipants() > 0 }.orEmpty(),
                    transform = NameFormatter.PARTICIPANT_NAME
                )
            } else {
                ""
            }
            tvParticipants.isVisible = message.isGroup

            ivAuthorAvatar.loadAvatar(
                message.author.avatarUrl, message.author.fullName
            )
            tvAuthorName.text = message.author.fullName
            tvContent.text = message.content
            // Invisible rather than gone, so the badge keeps its space in the row whether or not
            // the message is seen.
            tvBadge.isInvisible = message.seen
            // TimeAgo formats the date itself; only its first letter is capitalized afterwards.
            tvPublishedAt.text = message.publishedAt
            tvPublishedAt.text = tvPublishedAt.text.toString().replaceFirstChar { it.uppercase() }
            chipClass.text = root.context.getString(
                R.string.notification_center_messages_class_name, message.className
            )
            // Ward names are joined by a bare comma, e.g. "Ann Lee,Tom Lee".
            chipWards.text = root.context.getString(
                R.string.notification_center_messages_student_names,
                message.wards.joinToString(separator = ",", transform = NameFormatter.WARD_NAME)
            )
            // The listener is set again on every bind, so a recycled row reports the message it
            // shows now.
            root.setOnClickListener {
                holder.adapter.onMessageClicked(message)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = ItemMessageBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false)
        )
        return MessageViewHolder(this, binding)
    }

    companion object {
        private val DIFF_CALLBACK = MessageDiffCallback()
    }
}
