package app.attachments2

import X1.h0_2
import X1.w0_2
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import common.DimenUtils

class AttachmentItemDecoration : h0_2() {
    companion object {
        private val SPACING = DimenUtils.dpToPx(6)
    }

    /**
     * Gives each item 6 dp on both sides, then removes one side's spacing depending on the result
     * for its position.
     */
    override fun a(outRect: Rect, view: View, parent: RecyclerView, state: w0_2) {

        outRect.right = SPACING
        outRect.left = SPACING

        when (Eg.e_2.M(RecyclerView.K(view))) {
            0 -> {
                parent.adapter?.let { adapter ->
                    when (RecyclerView.K(view)) {
                        // Matches only when the position equals the adapter's a() value.
                        adapter.a() -> outRect.right = 0
                    }
                }
            }
            else -> outRect.left = 0
        }
    }
}
