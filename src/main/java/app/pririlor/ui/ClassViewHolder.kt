/*
 * Holds the inflated class row binding so ClassAdapter can fill its views when binding.
 */
package app.pririlor.ui

import androidx.recyclerview.widget.RecyclerView
import menubinding.ItemRoomsMenuClassBinding

class ClassViewHolder(private val adapter: ClassAdapter, val binding: ItemRoomsMenuClassBinding) :
    RecyclerView.ViewHolder(binding.root)
