/*
 * Transforms for joinToString that turn participants and wards into display names; each one casts
 * its input, so any other type throws ClassCastException.
 */
package Q8

import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI

internal enum class NameFormatter : (Any) -> String {
    PARTICIPANT_NAME {
        override fun invoke(input: Any): String {
            return (input as ParticipantUI).fullName
        }
    },
    WARD_NAME {
        override fun invoke(input: Any): String {
            return (input as WardUI).let { "${it.firstName} ${it.lastName}" }
        }
    },
}
