/*
 * Binds a paged list with two row kinds. getItemViewType reads each item's type, and the unread
 * separator gets its own layout with nothing bound to it. A message row shows the sender, the
 * text, a nested attachments list and a status line, and what its taps do depends on the status:
 * FAILED, SENT, or anything else, which is shown as sending. The view model supplies the signed-in
 * user's id and receives the options actions; resend is called from a failed message's status.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.attachments2.AttachmentListener
import app.chat.attachments.AttachmentGravity
import app.chat.attachments.AttachmentsAdapter
import app.chat.ui.MessagesThreadViewModel
import app.chat.ui.OpenFailedMessageOptions
import app.chat.ui.OpenMessageOptions
import audio.AudioPlayerAdapter
import chatmodel.MessageEntity
import com.branelor.chat.R
import com.branelor.chat.ui.models.MessageUI
import media.AudioStatusHolder

/**
 * The messages of a thread, newest first, with the unread line. A message shows its sender and,
 * until it is sent, its send status: a failed one resends on a tap of its status and opens its
 * options on a tap of the message; a sent one opens its options on a long press. Its attachments
 * show below its text, on the end side for the user's own messages.
 */
class MessagesThreadAdapter(
    private val viewModel: MessagesThreadViewModel,
    private val listener: AttachmentListener,
    private val resend: (MessageUI) -> Unit,
    private val player: AudioPlayerAdapter,
    private val audioStatus: AudioStatusHolder
) : PagingDataAdapter<MessageUI, RecyclerView.ViewHolder>(DIFF) {

    class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = view.findViewById(R.id.tvSender)
        val content: TextView = view.findViewById(R.id.tvMessageContent)
        val status: TextView = view.findViewById(R.id.tvMessageStatus)
        val attachments: RecyclerView = view.findViewById(R.id.rvAttachments)
    }

    class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * peek reads the item without making paging load more; a placeholder that is still null counts
     * as a message row.
     */
    override fun getItemViewType(position: Int): Int = peek(position)?.type ?: MessageUI.TYPE_MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == MessageUI.TYPE_UNREAD_SEPARATOR) {
            SeparatorViewHolder(inflater.inflate(R.layout.item_unread_separator, parent, false))
        } else {
            MessageViewHolder(inflater.inflate(R.layout.item_thread_message, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = getItem(position) ?: return
        // Separator rows show only their layout.
        if (holder !is MessageViewHolder) return
        holder.sender.text = message.creatorName
        holder.content.text = message.content
        val gravity = if (message.createdBy == viewModel.roomsUser.user.value.id) AttachmentGravity.END else AttachmentGravity.START
        // Each bind builds a new inner adapter for this message and its side, then submits its
        // attachments.
        holder.attachments.adapter = AttachmentsAdapter(viewModel, message, gravity, listener, player, audioStatus).apply { submitList(message.attachments) }
        holder.attachments.visibility = if (message.attachments.isEmpty()) View.GONE else View.VISIBLE
        // Only SENT hides the status; FAILED shows the failed text and every other status shows
        // the sending text.
        holder.status.visibility = if (message.status == MessageEntity.SENT) View.GONE else View.VISIBLE
        holder.status.setText(if (message.status == MessageEntity.FAILED) R.string.message_failed else R.string.message_sending)
        holder.status.setOnClickListener { if (message.status == MessageEntity.FAILED) resend(message) }
        holder.itemView.setOnClickListener {
            if (message.status == MessageEntity.FAILED) viewModel.onAction(OpenFailedMessageOptions(message))
        }
        holder.itemView.setOnLongClickListener {
            if (message.status == MessageEntity.SENT) viewModel.onAction(OpenMessageOptions(message))
            // Returns whether the long press was handled: true only for a sent message, so for any
            // other status the press is left unconsumed.
            message.status == MessageEntity.SENT
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<MessageUI>() {
            override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) =
                oldItem.localId == newItem.localId && oldItem.type == newItem.type
            override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
        }
    }
}
