/*
 * Keeps the switch states in a set of group ids apart from the views, so recycled rows don't lose
 * them. submit replaces the groups and the set together and redraws every row. Binding reads the
 * set, switch changes write to it, and selection reads it back in list order.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.switchmaterial.SwitchMaterial
import items.DeviceItem
import selection.SelectionItem

/**
 * The notification groups, each with a switch that is on while the device gets its notifications;
 * the switches' changes are kept until they are saved.
 */
class GroupsAdapter : RecyclerView.Adapter<GroupsAdapter.Holder>() {
    private var groups = emptyList<DeviceItem>()
    /**
     * Ids of the groups switched on; an id with no matching group is dropped by selection.
     */
    private val switchedOn = mutableSetOf<Long>()

    class Holder(val switch: SwitchMaterial) : RecyclerView.ViewHolder(switch)

    fun submit(groups: List<DeviceItem>, subscribed: List<Long>) {
        this.groups = groups
        switchedOn.clear()
        switchedOn += subscribed
        notifyDataSetChanged()
    }

    /** The groups switched on. */
    fun selection(): List<SelectionItem> = groups.filter { it.id in switchedOn }.map { SelectionItem(it.name, it.id, true) }

    override fun getItemCount(): Int = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(SwitchMaterial(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = groups[position]
        // Cleared before isChecked is set; otherwise the recycled switch's old listener would fire
        // and add or remove the previous group's id.
        holder.switch.setOnCheckedChangeListener(null)
        holder.switch.text = group.name
        holder.switch.isChecked = group.id in switchedOn
        holder.switch.setOnCheckedChangeListener { _, on -> if (on) switchedOn += group.id else switchedOn -= group.id }
    }
}
