package app.contacts

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** One entry (link, e-mail or phone) of a contact's information. */
class ContactInfoViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
