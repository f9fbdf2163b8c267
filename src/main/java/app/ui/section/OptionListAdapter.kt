/*
 * Binds each Option to a checkbox row and turns a tap into a change on the shared Option objects
 * themselves, then calls onPicked so the owner can react. Rows are matched by id and redrawn only
 * when selected differs.
 */
package app.ui.section

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.R
import extensions.hasText
import viewmodel.AttachmentViewModel
import models.Option
import models.SelectionState

/**
 * The options of a dropdown (kind 1: any number picked) or of a choice list (kind 3: one picked,
 * shown as the question's value). A pick is kept on the options and [onPicked] runs.
 */
class OptionListAdapter(
    private val kind: Int,
    private val optionList: SelectionState,
    private val brand: String,
    private val viewModel: AttachmentViewModel,
    private val onPicked: () -> Unit,
) : ListAdapter<Option, OptionListAdapter.OptionHolder>(SAME_OPTION) {

    class OptionHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = OptionHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.form_option_item, parent, false) as CheckBox
    )

    /**
     * The box shows option.selected as of this bind; the click handler captures this position's
     * option.
     */
    override fun onBindViewHolder(holder: OptionHolder, position: Int) {
        val option = getItem(position)
        holder.checkBox.text = option.text
        holder.checkBox.isChecked = option.selected
        /**
         * Tint is applied only when brand has text, and is parsed with Color.parseColor, e.g.
         * "#3366FF".
         */
        if (brand.hasText()) {
            CompoundButtonCompat.setButtonTintList(holder.checkBox, ColorStateList.valueOf(Color.parseColor(brand)))
        }
        holder.checkBox.setOnClickListener {
            if (kind == 1) {
                option.selected = !option.selected
            } else {
                // Any kind other than 1 takes this single-pick path: identity comparison leaves
                // exactly this option selected, even if another has equal fields.
                optionList.options.forEach { it.selected = it === option }
                optionList.value = option.text
                optionList.valueVisible = true
            }
            onPicked()
        }
    }

    companion object {
        private val SAME_OPTION = object : DiffUtil.ItemCallback<Option>() {
            override fun areItemsTheSame(oldItem: Option, newItem: Option) = oldItem.id == newItem.id
            // Only selected is compared, so a changed text alone does not redraw a row.
            override fun areContentsTheSame(oldItem: Option, newItem: Option) = oldItem.selected == newItem.selected
        }
    }
}
