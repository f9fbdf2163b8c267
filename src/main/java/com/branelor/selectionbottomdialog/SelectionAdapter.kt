/*
 * Lists IdName entries in CheckedTextView rows. submit replaces the whole list and redraws every
 * row, each bind asks the shared SelectionViewModel whether its entry is picked (matching by id),
 * and a tap goes to its toggle.
 */
package com.branelor.selectionbottomdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import models.IdName

/**
 * The sheet's entries, each checked while picked; a tap picks or drops it.
 */
class SelectionAdapter(private val viewModel: SelectionViewModel) : RecyclerView.Adapter<SelectionAdapter.Holder>() {
    private var items = emptyList<IdName>()

    class Holder(val view: CheckedTextView) : RecyclerView.ViewHolder(view)

    fun submit(items: List<IdName>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_selection, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.view.text = item.name
        holder.view.isChecked = viewModel.isSelected(item)
        // Each bind replaces the listener, so a recycled row toggles the entry it now shows.
        holder.view.setOnClickListener { viewModel.toggle(item) }
    }
}
