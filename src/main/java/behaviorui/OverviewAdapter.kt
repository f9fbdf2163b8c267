/*
 * Pages incentives into two-line rows: the title, then the kind and the points.
 */
package behaviorui

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO

/**
 * The overview tab's rows: each incentive of the student with its kind and points.
 */
class OverviewAdapter(diffCallback: DiffUtil.ItemCallback<IncentiveDTO>) :
    PagingDataAdapter<IncentiveDTO, IncentiveViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IncentiveViewHolder(parent)

    /**
     * A type of "merit" and a value of 3 show "merit: 3". A null item from the pager leaves both
     * lines of the row empty.
     */
    override fun onBindViewHolder(holder: IncentiveViewHolder, position: Int) =
        holder.bind(getItem(position)) { "${it.type}: ${it.value}" }

    companion object {
        /**
         * Uses the holder's rule that rows match on id plus creation time.
         */
        val DIFF_CALLBACK = IncentiveViewHolder.INCENTIVE_DIFF
    }
}
