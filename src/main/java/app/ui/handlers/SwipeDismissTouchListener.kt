/*
 * Drags a notification card sideways with the finger and fades it by distance. On release it
 * either slides the card off and fades it out, or animates it back. startX and the VelocityTracker
 * carry state across one gesture; the tracker is obtained lazily and recycled on release or
 * cancel. Every event is consumed, so touch clicks reach the view only through performClick on
 * release.
 */
package app.ui.handlers

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.ViewCompat
import com.branelor.core.ui.customviews.NotificationCardView
import interpolator.AnimationInterpolator

class SwipeDismissTouchListener(private val cardView: NotificationCardView) : View.OnTouchListener {
    private var startX = 0f
    private var lastX = 0f
    private var velocityTracker: VelocityTracker? = null
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // While swiping is disabled, events are still consumed, so the card neither moves nor gets
        // clicks.
        if (!cardView.isSwipeEnabled) {
            return true
        }
        val pointerIndex = event.actionIndex
        // The release reads its velocity for this pointer's id.
        val pointerId = event.getPointerId(pointerIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // rawX is in screen coordinates, so it stays stable while the parent moves under
                // the finger.
                startX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // A move with no prior down still gets a tracker.
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker?.addMovement(event)
                val deltaX = event.rawX - startX
                val parentView = view.parent as View
                parentView.translationX = deltaX
                val width = parentView.measuredWidth
                // Alpha falls linearly from 1 at alphaStartRatio to 0 at alphaEndRatio of the
                // width. For example, with ratios 0.2 and 0.6, width 1000 and deltaX -400, dx is
                // 0.4 and alpha is 1 - 0.2/0.4 = 0.5.
                val dx = Math.abs(deltaX / width)
                if (dx < cardView.alphaStartRatio) {
                    parentView.alpha = 1f
                } else if (dx > cardView.alphaEndRatio) {
                    parentView.alpha = 0f
                } else {
                    val alpha =
                        1 - (dx - cardView.alphaStartRatio) / (cardView.alphaEndRatio - cardView.alphaStartRatio)
                    parentView.alpha = alpha
                }
            }

            MotionEvent.ACTION_UP -> {
                lastX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                val velocityTracker = this.velocityTracker
                // A unit of 1000 gives pixels per second, which is what minFlingVelocity is
                // compared against; the velocity is read before the tracker is recycled.
                velocityTracker?.computeCurrentVelocity(1000)
                var velocityX = 0f
                if (velocityTracker != null) {
                    velocityX = Math.abs(velocityTracker.getXVelocity(pointerId))
                }
                this.velocityTracker?.recycle()
                this.velocityTracker = null
                val parentView = view.parent as View
                val deltaX = lastX - startX
                val width = parentView.width
                // Dismissal needs either a fast fling or a drag past half the width, e.g. 600 px
                // on a 1000 px parent (0.6 > 0.5).
                val extendSwipe = Math.abs(deltaX) / width > 0.5
                if (Math.abs(velocityX) > cardView.minFlingVelocity || extendSwipe) {
                    // Slide the card out in the swipe direction and fade it away
                    val parentParentView = cardView.parent as View
                    // The card leaves by its full width on the drag's side; a zero deltaX counts
                    // as leftward.
                    val direction = if (deltaX > 0) 1f else -1f
                    ViewCompat.animate(parentParentView)
                        .translationX(direction * parentParentView.width)
                        .setInterpolator(AnimationInterpolator())
                        .setDuration(250L)
                        .setListener(null)
                        .start()
                    val animator = ViewCompat.animate(parentParentView)
                    animator.alpha(0f)
                    animator.setDuration(250L)
                    animator.start()
                } else {
                    val parentParentView = cardView.parent as View
                    if (Math.abs(deltaX) >= 0f) {
                        // Bring the card back to its resting position
                        ViewCompat.animate(parentParentView)
                            .translationX(0f)
                            .setInterpolator(AnimationInterpolator())
                            .setDuration(250L)
                            .setListener(null)
                            .start()
                        val animator = ViewCompat.animate(parentParentView)
                        animator.alpha(1f)
                        animator.setDuration(250L)
                        animator.start()
                    } else {
                        parentParentView.translationX = 0f
                        parentParentView.alpha = 1f
                    }
                }
                // Click listeners fire on every release, whether the card was dismissed, restored
                // or barely moved.
                view.performClick();
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancelled drag (a scrolling parent took the touch) puts the card back and
                // recycles the tracker, as a release does.
                velocityTracker?.recycle()
                velocityTracker = null
                val parentView = view.parent as View
                // Unlike a release, a cancel snaps the card back at once, with no animation.
                parentView.translationX = 0f
                parentView.alpha = 1f
            }
        }
        return true
    }
}
