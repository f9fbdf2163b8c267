package interpolators

import android.view.animation.Interpolator

/**
 * Starts fast and slows into place, for cards sliding in and out.
 */
class SlideInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        val remaining = 1f - input
        // 1 - (1 - t)²: t = 0.5 gives 0.75; 0 maps to 0 and 1 to 1.
        return 1f - remaining * remaining
    }
}
