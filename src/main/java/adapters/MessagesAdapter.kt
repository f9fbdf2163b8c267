/*
 * Shows the paged inbox of threads from item_thread and sends a row tap to the view model's
 * onThreadClicked. Each row shows the thread's name, its last message text and its unread count.
 * DIFF matches threads by id and redraws a row when any field changes.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.R
import com.branelor.chat.ui.models.ThreadUI
import messages.MessagesListViewModel

/** The inbox rows: a thread's name, its last message and unread count; a tap opens it. */
class MessagesAdapter(private val viewModel: MessagesListViewModel) :
    PagingDataAdapter<ThreadUI, MessagesAdapter.ThreadViewHolder>(DIFF) {

    class ThreadViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvThreadName)
        val lastMessage: TextView = view.findViewById(R.id.tvLastMessage)
        val unread: TextView = view.findViewById(R.id.tvUnreadCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ThreadViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_thread, parent, false))

    override fun onBindViewHolder(holder: ThreadViewHolder, position: Int) {
        // Null while this position's page is a placeholder; the row keeps what it last showed.
        val thread = getItem(position) ?: return
        holder.name.text = thread.threadName()
        holder.lastMessage.text = thread.lastMessageContent
        holder.unread.text = thread.unreadCount.toString()
        // For example, unreadCount 3 shows "3"; 0 or below sets the text but hides the badge.
        holder.unread.visibility = if (thread.unreadCount > 0) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { viewModel.onThreadClicked(thread) }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<ThreadUI>() {
            override fun areItemsTheSame(oldItem: ThreadUI, newItem: ThreadUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ThreadUI, newItem: ThreadUI) = oldItem == newItem
        }
    }
}
