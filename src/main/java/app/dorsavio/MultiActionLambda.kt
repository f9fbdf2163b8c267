/*
 * Runs one of several actions chosen by arity, casting target, payload and the invoked value to
 * the types that branch needs. A mismatched cast throws ClassCastException. Branch 0 collapses a
 * note through the adapter's view model, and 1 opens the attachment viewer at the given
 * attachment. Branch 2 passes payload and value to a two-argument function, 3 toggles a control
 * and scales a backoff, and 4 and 5 hand a file event to applyToActivity.
 */
package app.dorsavio

import android.app.Activity
import announcements.AnnouncementDetailState
import backoff.Backoff
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import controllers.Controller
import events.FileEvent
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToLong
import themes.TeacherNotesViewHolderTheme
import themes.ThemeHolder
import toggles.ToggleControl
import uimodels.NoteUI

class MultiActionLambda(
    val arity: Int,
    val target: Any,
    val payload: Any,
) : Function1<Any?, Unit> {

    /**
     * Arity 4 takes the window handler from TeacherNotesViewHolderTheme and any other arity from
     * ThemeHolder. Both open the event with the activity and its window.
     */
    fun applyToActivity(event: FileEvent) {
        when (arity) {
            4 -> {
                val activity = payload as Activity
                (target as TeacherNotesViewHolderTheme).windowHandler.open(activity, activity.window, event)
            }

            else -> {
                val activity = payload as Activity
                (target as ThemeHolder).windowHandler.open(activity, activity.window, event)
            }
        }
    }

    override fun invoke(value: Any?) {
        when (arity) {
            0 -> {
                (target as DorsaVioAdapter).viewModel.onAction(
                    ToggleNoteFlag((payload as NoteUI).copy(isExpanded = false)),
                )

            }

            1 -> {
                val attachment = value as AttachmentUI
                val fragment = target as AnnouncementDetailFragment
                fragment.k0()
                val state = payload as AnnouncementDetailState
                // indexOf gives -1 when the attachment isn't in the state's list.
                val index = state.attachments.indexOf(attachment)
                AttachmentViewerFragment.showAttachments(
                    com.bumptech.glide.d_2.U(fragment),
                    state.attachments,
                    index,
                )
            }

            2 -> {
                (target as (Any?, Any?) -> Any?).invoke(payload, value)

            }

            3 -> {
                val toggleControl = value as ToggleControl
                val isRunning = (target as Controller).isRunning
                // While running, this disables the control and grows current by 10%, capped at
                // backoff.max. Otherwise it enables the control and shrinks current by 10%,
                // floored at backoff.min. For example, 1000 becomes 1100 or 900.
                if (isRunning) {
                    toggleControl.setEnabled(false)
                    val backoff = payload as Backoff
                    backoff.current = min(backoff.max, (backoff.current * 1.1).roundToLong())
                } else {
                    toggleControl.setEnabled(true)
                    val backoff = payload as Backoff
                    backoff.current = max(backoff.min, (backoff.current * 0.9).roundToLong())
                }

            }

            4 -> {
                applyToActivity(value as FileEvent)
            }

            5 -> {
                applyToActivity(value as FileEvent)

            }

            6 -> {
                when (arity) {
                    6 -> (target as lg.d_2).B.removeCallbacks(payload as Runnable)
                    else -> (target as rg.d_2).f(payload)
                }

            }

            7 -> {
                when (arity) {
                    6 -> (target as lg.d_2).B.removeCallbacks(payload as Runnable)
                    else -> (target as rg.d_2).f(payload)
                }

            }

            else -> {
                val editor = payload as com.bumptech.glide.i_2
                // Holds target's monitor while calling e on the payload.
                synchronized(target) {
                    editor.e()
                }

            }
        }
        return
    }
}
