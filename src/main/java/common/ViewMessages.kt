package common

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A text to show: a string resource or a plain string.
 */
sealed class UiText {
    data class Resource(val id: Int) : UiText()
    data class Plain(val text: String) : UiText()

    /**
     * Resource needs the view's context to resolve the string; Plain is returned as it is.
     */
    fun asString(view: View): String = when (this) {
        is Resource -> view.context.getString(id)
        is Plain -> text
    }

    companion object {
        fun fromResource(id: Int): UiText = Resource(id)
    }
}

/** Shows [text] in a snackbar over [view]; [error] shows it as an error. */
fun showSnackbar(view: View, text: UiText, error: Boolean) {
    // An error stays up for LENGTH_LONG, anything else for LENGTH_SHORT.
    Snackbar.make(view, text.asString(view), if (error) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
}

/** Shows the string [id] in a snackbar over this view. */
fun View.showMessage(id: Int, error: Boolean = false) = showSnackbar(this, UiText.fromResource(id), error)

/** Shows the string [id] in a snackbar over this view; [error] shows it as an error. */
fun View.showSnackbar(id: Int, error: Boolean) = showMessage(id, error)
