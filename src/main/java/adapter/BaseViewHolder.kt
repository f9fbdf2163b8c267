package adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A row held by its data binding.
 */
open class BaseViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
