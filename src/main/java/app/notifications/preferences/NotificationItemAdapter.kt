package app.notifications.preferences

import adapter.BaseListAdapter
import adapter.BaseViewHolder
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import databinding.TimezoneItemBinding
import diff.ItemDiffCallback

public class NotificationItemAdapter(
    private val viewModel: TimezoneViewModel
) :
    BaseListAdapter(DIFF_CALLBACK) {
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Any other holder type is left unbound.
        if (holder is NotificationItemViewHolder) {
            val item = getItem(position)
            holder.binding.item = item
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): BaseViewHolder {
        // attachToParent is false because the RecyclerView attaches the view itself. Every binding
        // shares the adapter's viewModel.
        val binding = TimezoneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply { viewModel = this@NotificationItemAdapter.viewModel }
        return NotificationItemViewHolder(binding)
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = ItemDiffCallback(6)
    }
}
