/*
 * Shows each classwork item as a text row with its title. Submitted lists are diffed by id first
 * and then by equality. A tap passes the row's item and its current position to the click
 * callback.
 */
package classwork

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.R
import stream.StreamDTO

/**
 * The classwork rows: each shows its title; a tap goes to [onItemClick] with the row's position.
 */
class ClassworkAdapter(
    private val viewModel: ClassworkViewModel,
    private val onItemClick: (StreamDTO, Int) -> Unit
) : ListAdapter<StreamDTO, ClassworkAdapter.Holder>(Diff) {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    /**
     * Inflates item_classwork without attaching it to the parent; the cast requires that layout's
     * root to be a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_classwork, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        /**
         * The position is read when the tap happens, not at bind time, so it follows later moves;
         * it is RecyclerView.NO_POSITION if the row has since left the adapter.
         */
        holder.title.setOnClickListener { onItemClick(item, holder.bindingAdapterPosition) }
    }

    private object Diff : DiffUtil.ItemCallback<StreamDTO>() {
        override fun areItemsTheSame(oldItem: StreamDTO, newItem: StreamDTO) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: StreamDTO, newItem: StreamDTO) = oldItem == newItem
    }
}
