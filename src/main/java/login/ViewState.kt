package login

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Settles the card's visibility when its slide ends: shown after sliding in, gone after sliding
 * out.
 */
class ViewState(
    private val view: View,
    private val isVisible: Boolean,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Runs on end, not start; a cancelled animation also ends, so the visibility still
        // settles.
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
