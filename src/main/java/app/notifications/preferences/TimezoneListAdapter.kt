/*
 * Shows time zones in a list that a search query can narrow. submitList stores the full list as
 * the source for searches. Filter results go through show, which bypasses that store, so narrowing
 * never shrinks the list that later searches start from.
 */
package app.notifications.preferences

import adapter.BaseListAdapter
import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import databinding.TimezoneItemBinding
import diff.ItemDiffCallback
import model.TimeZoneModel

public class TimezoneListAdapter(
    private val viewModel: TimezoneViewModel
) :
    BaseListAdapter(DIFF_CALLBACK), Filterable {
    /** Every zone, of which the search shows those whose name has the query. */
    private var allTimeZones = emptyList<Any>()

    override fun submitList(list: List<Any>?) {
        allTimeZones = list.orEmpty()
        super.submitList(list)
    }

    private fun show(list: List<Any>) = super.submitList(list)

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(query: CharSequence?): FilterResults = FilterResults().apply {
            // A null query becomes an empty one, which every name contains, so the full list
            // returns. Every item must be a TimeZoneModel or the cast throws.
            values = allTimeZones.filter { (it as TimeZoneModel).name.contains(query ?: "", ignoreCase = true) }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(query: CharSequence?, results: FilterResults) = show(results.values as List<Any>)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders of other types are left unbound.
        if (holder is NotificationItemViewHolder) {
            val item = getItem(position)
            holder.binding.item = item as TimeZoneModel
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Every view type gets the same row layout, bound to the shared view model.
        val binding = TimezoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply { viewModel = this@TimezoneListAdapter.viewModel }
        return NotificationItemViewHolder(binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback<Any>(6)
    }
}
