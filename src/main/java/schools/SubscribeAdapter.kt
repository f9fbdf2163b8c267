/*
 * Lists every school as a checkbox row showing its subscription. A tap sends the new state to
 * SchoolsMenuViewModel, which saves it, and the refreshed list comes back through the shared
 * SchoolDiff.
 */
package schools

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.media.organization.R
import com.branelor.media.settings.provider.repository.remote.retrofit.models.SchoolDTO

/** Every school, checked while subscribed; checking subscribes to it, unchecking leaves it. */
class SubscribeAdapter(
    private val viewModel: SchoolsMenuViewModel,
) : ListAdapter<SchoolDTO, SubscribeAdapter.Holder>(SchoolDiff) {

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_schools_menu_subscribe, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val school = getItem(position)
        holder.checkBox.text = school.name
        holder.checkBox.isChecked = school.selected
        /**
         * This is a click listener, not a checked-change one, so setting isChecked while binding
         * never fires it. CompoundButton toggles before the listener runs, so a tap on a checked
         * row sends false.
         */
        holder.checkBox.setOnClickListener { viewModel.setSubscribed(school, holder.checkBox.isChecked) }
    }
}
