package adapters

import android.view.View

/**
 * Binding adapters of the list screens.
 */
object DrawableLoader {
    /** Shows the view, or removes it from the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
