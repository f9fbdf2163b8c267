/*
 * Shows the user's schools as text rows; a tap picks that school through SchoolsMenuViewModel and
 * dismisses the sheet holding the list. SchoolDiff, which SubscribeAdapter shares, matches rows
 * across list updates.
 */
package schools

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.organization.R
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SchoolDTO

/** The user's schools; a tap shows that school and closes [sheet]. */
class SchoolsAdapter(
    private val viewModel: SchoolsMenuViewModel,
    private val sheet: DialogFragment,
) : ListAdapter<SchoolDTO, SchoolsAdapter.Holder>(SchoolDiff) {

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The row layout's root must itself be a TextView, or the cast fails.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_schools_menu_school, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val school = getItem(position)
        holder.name.text = school.name
        /**
         * The listener is replaced on each bind, so a recycled row picks the school it now shows.
         */
        holder.name.setOnClickListener {
            viewModel.selectSchool(school)
            sheet.dismiss()
        }
    }
}

/** Schools are the same item by id. */
object SchoolDiff : DiffUtil.ItemCallback<SchoolDTO>() {
    /**
     * A school with the same id but a new name is the same row with changed contents, so the row
     * rebinds in place rather than moving.
     */
    override fun areItemsTheSame(oldItem: SchoolDTO, newItem: SchoolDTO) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: SchoolDTO, newItem: SchoolDTO) = oldItem == newItem
}
