package utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * The size in pixels of [dp] density-independent pixels on this device.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * The size in pixels of this many density-independent pixels on this device.
 */
val Int.dpToPx: Int
    get() = dpToPx(this)
