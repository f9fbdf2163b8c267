package app.pririlor.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.ItemWardBinding
import model.WardItem

/**
 * A ward row; a click makes its ward the current one.
 */
class ClassItemViewHolder(val adapter: WardAdapter, val binding: ItemWardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The holder keeps no selection; the adapter's view model records the pick.
     */
    fun onItemClicked(item: WardItem) = adapter.viewModel.onWardSelected(item)
}
