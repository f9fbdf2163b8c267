package ui

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list row held with its (data or view) binding.
 */
open class BindingViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
