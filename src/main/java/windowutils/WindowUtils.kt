package windowutils

import android.view.Window
import androidx.core.view.WindowCompat

/** The window draws behind the system bars; the screen applies the insets itself. */
fun applyEdgeToEdge(window: Window) = WindowCompat.setDecorFitsSystemWindows(window, false)
