/*
 * Sets horizontal spacing so neighbours sit 6 dp apart. The first item gets 6 dp on the left, and
 * every later item gets 0 on the left. All items get 6 dp on the right, except a sole item.
 */
package app.attachments2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.DimenUtils

class AttachmentItemDecoration : RecyclerView.ItemDecoration() {
    companion object {
        private val SPACING = DimenUtils.dpToPx(6)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        outRect.right = SPACING
        outRect.left = SPACING

        // signum maps position 0 to 0. Later positions, and -1 for a detached view, take the else
        // branch.
        when (Integer.signum(parent.getChildAdapterPosition(view))) {
            0 -> {
                // The position is 0 here, so the right offset is dropped only for a one-item list.
                parent.adapter?.let { adapter ->
                    when (parent.getChildAdapterPosition(view)) {
                        // Matches only the last item.
                        adapter.itemCount - 1 -> outRect.right = 0
                    }
                }
            }
            else -> outRect.left = 0
        }
    }
}
