package base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list row held by its data binding. */
open class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
