package recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A row holding its binding [B]; [T] is the item type it shows.
 */
abstract class BaseViewHolder<B : ViewBinding, T>(binding: B) : RecyclerView.ViewHolder(binding.root)
