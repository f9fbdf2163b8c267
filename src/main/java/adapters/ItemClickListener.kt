/*
 * A list adapter of thread members. Each row of item_member shows a creator's name and role. DIFF
 * treats entries with the same userId as one member and redraws the row when any field differs.
 * StudentsAdapter reuses this holder and DIFF.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chatmodel.MessageCreator
import com.branelor.chat.R

/** The members of a thread: name and role. */
class ItemClickListener : ListAdapter<MessageCreator, ItemClickListener.MemberViewHolder>(DIFF) {

    /**
     * StudentsAdapter fills only name in this holder.
     */
    class MemberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvMemberName)
        val role: TextView = view.findViewById(R.id.tvMemberRole)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false))

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = getItem(position)
        holder.name.text = member.name
        holder.role.text = member.role
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<MessageCreator>() {
            override fun areItemsTheSame(oldItem: MessageCreator, newItem: MessageCreator) = oldItem.userId == newItem.userId
            override fun areContentsTheSame(oldItem: MessageCreator, newItem: MessageCreator) = oldItem == newItem
        }
    }
}
