package common

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object DimenUtils {
    /**
     * Hides the soft keyboard shown for the view's window.
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
