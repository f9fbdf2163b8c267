/*
 * Shows the host dropdown's option list when it is hidden and hides it when it is shown. Code 0,
 * set on the text field, first clears the layout's error.
 */
package app.ui.section

import android.view.View
import androidx.core.view.isVisible

class ToggleListener(private val host: DropdownViewHolder, private val listener: Int) :
    View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (listener) {
            0 -> {
                host.binding.dropdownLayout.error = null
                host.binding.itemList.apply {
                    visibility = if (isVisible) View.GONE else View.VISIBLE
                }
            }
            else ->
                host.binding.itemList.apply {
                    visibility = if (isVisible) View.GONE else View.VISIBLE
                }

        }

    }

}
