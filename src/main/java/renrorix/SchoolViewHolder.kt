/*
 * Holds one school row's data binding, using its root as the item view; VIEW_TYPE is 0.
 */
package renrorix

import androidx.recyclerview.widget.RecyclerView
import renrorix.databinding.ItemSchoolBinding

class SchoolViewHolder(
    val binding: ItemSchoolBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

}
