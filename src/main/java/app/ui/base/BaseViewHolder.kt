package app.ui.base

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list row held by its data binding, with the row's context at hand. */
abstract class BaseViewHolder(open val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * A getter over itemView, so the holder stores no context.
     */
    val context: Context get() = itemView.context
}
