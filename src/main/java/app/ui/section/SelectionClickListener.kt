/*
 * Forwards a click on a multi-choice selector to its holder; both index branches call
 * toggleSelected, so the index does not change the outcome.
 */
package app.ui.section

import android.view.View
import models.SelectionState

class SelectionClickListener(
    private val owner: MultiChoiceViewHolder,
    private val item: SelectionState,
    private val index: Int,
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (index) {
      0 -> {
        owner.toggleSelected(item)
      }
      else -> {
        owner.toggleSelected(item)
      }
    }
  }
}
