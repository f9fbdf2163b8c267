/*
 * Serves a date-time question's time picker in two modes chosen by mode. Mode 0 handles the
 * picker's confirm button: it formats the picked hour and minute, clears the field error and
 * writes the text to both the field and the question model. Any other value opens the picker from
 * a view click.
 */
package app.ui.section

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import models.DateTimeQuestion
import timeformat.TimeFormatter

class TimePickerClickListener(
    private val timePicker: MaterialTimePicker,
    private val holder: DateTimeQuestionViewHolder,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (mode) {

            0 -> {
                val time = TimeFormatter.format(timePicker.hour, timePicker.minute)

                holder.binding.valueLayout.error = null
                holder.binding.valueInput.setText(time)
                (holder.binding.model as DateTimeQuestion).time = time
            }

            else -> {
                // The row's context must be a Hilt FragmentContextWrapper whose base is a
                // FragmentActivity; any other context makes these casts throw ClassCastException.
                val fragmentManager: FragmentManager =
                    ((holder.binding.root.context as ViewComponentManager.FragmentContextWrapper)
                        .baseContext as FragmentActivity).supportFragmentManager
                timePicker.show(fragmentManager, null)
            }

        }
    }

}
