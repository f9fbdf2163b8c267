package recyclerview

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter that diffs the lists it is given, as the attachment list names it. */
typealias RecyclerListAdapter<T, VH> = ListAdapter<T, VH>

/** A list row's holder, as the attachment list names it. */
typealias RecyclerViewHolder = RecyclerView.ViewHolder
