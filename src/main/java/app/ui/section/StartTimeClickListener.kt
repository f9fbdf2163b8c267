/*
 * Handles two kinds of click for a time question. Index 0 reads the picker's hour and minute,
 * formats them, shows the text, stores it in the DateTimeQuestion's selectedTime, and collapses
 * the slot list if it is visible. Any other index opens the picker from the hosting
 * FragmentActivity.
 */
package app.ui.section

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.timepicker.MaterialTimePicker
import dagger.hilt.android.internal.managers.ViewComponentManager
import models.DateTimeQuestion
import timeformat.TimeFormatter

internal class StartTimeClickListener(
    private val picker: MaterialTimePicker,
    private val owner: StartTimeViewHolder,
    private val index: Int,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (index) {
      0 -> {
        // Modulo keeps the hour within 0 to 23.
        val hour = picker.hour % 24
        val minute = picker.minute
        val timeString = TimeFormatter.format(hour, minute)

        with(owner.binding) {
          if (slotListLayout.visibility == View.VISIBLE) {
            slotListLayout.visibility = View.GONE
            chooseTimeButton.background = null
          }
          slotListLayoutLabel.error = null

          timeView.text = timeString
          // Update the appointment with the selected time
          val currentAppointment = appointment as DateTimeQuestion

          currentAppointment.selectedTime = timeString
        }
      }
      else -> {
        val context = owner.binding.root.context
        // The view's context must be a Hilt FragmentContextWrapper whose base context is a
        // FragmentActivity; otherwise these casts throw.
        val baseContext = (context as ViewComponentManager.FragmentContextWrapper).baseContext
        picker.show((baseContext as FragmentActivity).supportFragmentManager, null)
      }
    }
  }
}
