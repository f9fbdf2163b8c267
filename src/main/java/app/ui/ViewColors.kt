package app.ui

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Paints the status bar of this view's window in [color]; with [forceDarkContent] its icons are
 * drawn dark, for a light colour.
 */
fun View.applyColor(color: Int, forceDarkContent: Boolean) {
    // Unwraps ContextWrapper base contexts until the first Activity. A context chain with no
    // Activity leaves the bar untouched.
    val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }
        .filterIsInstance<Activity>().firstOrNull() ?: return
    activity.window.statusBarColor = color
    WindowInsetsControllerCompat(activity.window, this).isAppearanceLightStatusBars = forceDarkContent
}
