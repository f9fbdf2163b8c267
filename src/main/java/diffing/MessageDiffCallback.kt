package diffing

import androidx.recyclerview.widget.DiffUtil
import com.branelor.notification.center.ui.models.MessageUI

/** Rows are the same thread when their thread ids match. */
class MessageDiffCallback : DiffUtil.ItemCallback<MessageUI>() {
    /**
     * A row with the same threadId is redrawn in place, not removed and added.
     */
    override fun areItemsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem.threadId == newItem.threadId

    override fun areContentsTheSame(oldItem: MessageUI, newItem: MessageUI) = oldItem == newItem
}
