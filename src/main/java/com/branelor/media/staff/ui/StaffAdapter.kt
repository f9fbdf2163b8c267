/*
 * Binds paged DeviceItem values to single-line text rows from the platform's simple list layout,
 * and lets the Paging library diff page updates first by id and then by equality.
 */
package com.branelor.media.staff.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import items.DeviceItem

/**
 * The staff list's rows: each member's name; a tap hands the member and its position to [onClick].
 */
class StaffAdapter(private val onClick: (DeviceItem, Int) -> Unit) :
    PagingDataAdapter<DeviceItem, StaffAdapter.Holder>(DIFF_CALLBACK) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        /**
         * getItem returns null for a placeholder that is not loaded yet, and binding is skipped
         * for such a row.
         */
        val item = getItem(position) ?: return
        holder.text.text = item.name
        /**
         * The position is read when the tap happens, not at bind time, so it follows later moves
         * of the row within the list.
         */
        holder.text.setOnClickListener { onClick(item, holder.bindingAdapterPosition) }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DeviceItem>() {
            override fun areItemsTheSame(oldItem: DeviceItem, newItem: DeviceItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: DeviceItem, newItem: DeviceItem) = oldItem == newItem
        }
    }
}
