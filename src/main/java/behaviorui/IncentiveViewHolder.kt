package behaviorui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO

/**
 * A row of two lines: an incentive's title and what [describe] says of it.
 */
class IncentiveViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
) {
    /**
     * A null incentive, as a paging placeholder, sets both lines to null and clears them; describe
     * runs only on a loaded item.
     */
    fun bind(incentive: IncentiveDTO?, describe: (IncentiveDTO) -> String) {
        itemView.findViewById<TextView>(android.R.id.text1).text = incentive?.title
        itemView.findViewById<TextView>(android.R.id.text2).text = incentive?.let(describe)
    }

    companion object {
        /** Incentives are the same when their id and creation time are. */
        val INCENTIVE_DIFF = object : DiffUtil.ItemCallback<IncentiveDTO>() {
            // The same id and time mean one row; any other change rebinds it through data-class
            // equality.
            override fun areItemsTheSame(old: IncentiveDTO, new: IncentiveDTO) = old.id == new.id && old.createdAt == new.createdAt
            override fun areContentsTheSame(old: IncentiveDTO, new: IncentiveDTO) = old == new
        }
    }
}
