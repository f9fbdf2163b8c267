package adapters

import android.widget.TextView
import androidx.core.view.isVisible

/** The form bindings' binding adapters. */
object TextBindingAdapters {
    /** The note under a question's title: shown with its text only when [show]. */
    @JvmStatic
    fun bindNote(view: TextView, show: Boolean, note: String?) {
        view.isVisible = show
        // The text is set even while hidden, so a null note clears any earlier text.
        view.text = note
    }
}
