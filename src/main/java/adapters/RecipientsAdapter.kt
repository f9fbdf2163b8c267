/*
 * Lists recipient candidates from item_recipient, each with a name, a role and a checkbox that
 * mirrors the recipient's isSelected. A row tap asks the view model to toggle the recipient and
 * then reads isSelected back into the box. The box therefore shows what the view model decided
 * rather than flipping by itself. DIFF matches recipients by id.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.MessagesThreadViewModel
import com.branelor.chat.R
import com.branelor.chat.ui.models.RecipientUI

/** The people found for a new thread; a tap picks one or takes it back. */
class RecipientsAdapter(private val viewModel: MessagesThreadViewModel) :
    ListAdapter<RecipientUI, RecipientsAdapter.RecipientViewHolder>(DIFF) {

    class RecipientViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.recipientName)
        val role: TextView = view.findViewById(R.id.recipientType)
        val check: CheckBox = view.findViewById(R.id.check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RecipientViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_recipient, parent, false))

    override fun onBindViewHolder(holder: RecipientViewHolder, position: Int) {
        val recipient = getItem(position)
        holder.name.text = recipient.fullName
        holder.role.text = recipient.role
        holder.check.isChecked = recipient.isSelected.get()
        holder.itemView.setOnClickListener {
            viewModel.toggleRecipient(recipient)
            // Set from the recipient after the toggle, so the row shows the outcome at once
            // without waiting for a rebind.
            holder.check.isChecked = recipient.isSelected.get()
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<RecipientUI>() {
            override fun areItemsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: RecipientUI, newItem: RecipientUI) = oldItem == newItem
        }
    }
}
