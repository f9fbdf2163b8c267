/*
 * Pages incentives into two-line rows: the title, then the points and the formatted creation time.
 * The rows come from IncentiveViewHolder, and the holder's diff rule decides which rows changed.
 */
package behaviorui

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.branelor.pbis.provider.data.remote.models.IncentiveDTO
import common.formatDate
import extensions.dateFormats

/**
 * The activity log's rows: each incentive the student was given, with its points and date.
 */
class ActivityLogAdapter(diffCallback: DiffUtil.ItemCallback<IncentiveDTO>) :
    PagingDataAdapter<IncentiveDTO, IncentiveViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = IncentiveViewHolder(parent)

    /**
     * For an incentive with value 5, the second line reads "5 · " followed by the formatted date.
     * A null createdAt is passed to formatDate as an empty string. A null placeholder item leaves
     * both lines empty.
     */
    override fun onBindViewHolder(holder: IncentiveViewHolder, position: Int) =
        holder.bind(getItem(position)) { "${it.value} · ${formatDate(it.createdAt.orEmpty(), dateFormats().dateTimePattern)}" }

    companion object {
        /**
         * Rows match on id plus creation time, as defined in IncentiveViewHolder.
         */
        val DIFF_CALLBACK = IncentiveViewHolder.INCENTIVE_DIFF
    }
}
