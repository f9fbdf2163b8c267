/*
 * Keeps the feature row binding that FeatureAdapter fills in on each bind.
 */
package app.pririlor.ui

import androidx.recyclerview.widget.RecyclerView
import viewbinding.ItemFeatureBinding

class FeatureViewHolder(private val adapter: FeatureAdapter, val binding: ItemFeatureBinding) :
    RecyclerView.ViewHolder(binding.root)
