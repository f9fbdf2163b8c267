/*
 * Shows class items in a RecyclerView list, each row with its name, an unread badge and a check
 * mark on the class whose id matches the current value of a StateFlow. Tapping a row hands the
 * item to a RoomsMenuCallback, which for a class list records the selection in the view model.
 */
package app.pririlor.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import menubinding.ItemRoomsMenuClassBinding
import countrycode.ui.AttachmentDiffCallback
import extensions.isPositive
import kotlinx.coroutines.flow.StateFlow
import model.ClassItem

class ClassAdapter(
    private val currentClass: StateFlow<Any?>,
    private val classSelected: RoomsMenuCallback,
) : ListAdapter<ClassItem, ClassViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClassViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemRoomsMenuClassBinding.inflate(layoutInflater, parent, false)
        return ClassViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: ClassViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tvCountryCode.text = item.name
            tvRoomsMenuClassNotificationsBadge.visibility =
                if (item.unreadCount.isPositive()) View.VISIBLE else View.GONE
            // The flow is read once per bind, so the mark moves only when rows are rebound, and
            // INVISIBLE keeps the icon's space in the row.
            checkIcon.visibility =
                if (item.id != currentClass.value) View.INVISIBLE else View.VISIBLE
            root.setOnClickListener { classSelected(item) }
        }
    }

    companion object {
        val DIFF_CALLBACK = AttachmentDiffCallback<ClassItem>(13)
    }
}
