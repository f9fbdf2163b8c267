package clicks

import android.view.View
import callbacks.AssignmentItemListener

/**
 * A data binding's click listener: hands the click of the view with [sourceId] to its [listener]
 * ([kind] 1 is a plain click).
 */
class ClickHandler(val kind: Int, val sourceId: Int, val listener: AssignmentItemListener) : View.OnClickListener {
    /**
     * Every kind acts the same here; the listener tells the sources apart by sourceId.
     */
    override fun onClick(view: View) {
        listener._internalCallbackOnClick(sourceId, view)
    }
}
