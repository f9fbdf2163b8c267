/*
 * Lists a thread's students with the member row layout, holder and DIFF of ItemClickListener. Only
 * the name is filled; the role text stays as the layout sets it.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import chatmodel.MessageCreator
import com.branelor.chat.R

/** The students of a thread on its info screen, by name. */
class StudentsAdapter : ListAdapter<MessageCreator, ItemClickListener.MemberViewHolder>(ItemClickListener.DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemClickListener.MemberViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_member, parent, false))

    override fun onBindViewHolder(holder: ItemClickListener.MemberViewHolder, position: Int) {
        holder.name.text = getItem(position).name
    }
}
