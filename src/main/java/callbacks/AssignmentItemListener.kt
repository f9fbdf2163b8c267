package callbacks

import android.view.View

/**
 * A binding whose views call back through [clicks.ClickHandler]: the click of the view that has
 * [sourceId]. By default a click only reaches the view's own listeners.
 */
interface AssignmentItemListener {
    /**
     * By default a click does nothing here; implementers override it to act on sourceId.
     */
    fun _internalCallbackOnClick(sourceId: Int, view: View) {}
}
