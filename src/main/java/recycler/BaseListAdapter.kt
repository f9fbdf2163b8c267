/*
 * Lets list adapters create rows against the RecyclerView directly, by narrowing the parent handed
 * to onCreateViewHolder.
 */
package recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter whose rows are made for the RecyclerView itself.
 */
abstract class BaseListAdapter<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    ListAdapter<T, VH>(diffCallback) {

    abstract fun onCreateViewHolder(parent: RecyclerView, viewType: Int): VH

    /**
     * Final so subclasses implement only the RecyclerView overload; the cast holds because
     * RecyclerView passes itself as the parent.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        onCreateViewHolder(parent as RecyclerView, viewType)
}
