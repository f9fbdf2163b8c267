package ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row held with its data binding.
 */
open class BindingViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
