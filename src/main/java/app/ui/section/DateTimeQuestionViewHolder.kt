/*
 * Binds a question that takes both a date and a time, each chosen through its own Material picker.
 * The stored date string is read as epoch milliseconds, formatted into the date field and used to
 * preselect the date picker. The stored time string is parsed into a 24-hour hour and a minute,
 * which preselect the time picker. A confirmed date is written to the question and the row is
 * re-bound through its adapter. Time selection and display go through TimePickerClickListener,
 * which reads this holder's binding and model. On a flagged submit attempt each empty field gets
 * its own required error over the shared error card.
 */
package app.ui.section

import base.BindingViewHolder
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.R
import app.binding.layouts.FormCardBinding
import app.binding.layouts.FormPageBindingBase
import app.forms.input.DateSelectionListener
import attachments.AttachmentClickListener
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import drawables.DrawableLoader
import extensions.isNotNullOrEmpty
import extensions.isPositive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import models.DateTimeQuestion
import models.HeaderEntry
import android.text.format.DateFormat
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

class DateTimeQuestionViewHolder(
    val binding: FormPageBindingBase,
    val viewModel: AttachmentViewModel
) : BindingViewHolder(binding) {

    companion object {
        const val viewType = 0
    }

    fun bindItem(question: DateTimeQuestion, brandColor: String) {

        (binding as FormCardBinding).run {
            model = question
            invalidateAll()
            executePendingBindings()
        }

        val answeredQuestionCount = viewModel.formPages.value.count {
            it !is HeaderEntry
        }
        binding.captionView.text = String.format(
            itemView.context.getString(R.string.helper_text),
            question.questionNumber,
            answeredQuestionCount
        )
        binding.spaceView.isVisible =
            !question.hideSectionIndicator && question.sectionId.isPositive()

        if (brandColor.isNotNullOrEmpty()) {
            binding.captionView.setTextColor(Color.parseColor(brandColor))
        }

        var timeInMillis: Long = 0L

        if (question.date.isNotNullOrEmpty()) {
            // toLong below throws NumberFormatException when the stored date is not a plain
            // decimal integer.
            val dateString: String = question.date
            val cal = Calendar.getInstance()
            // The stored date is epoch milliseconds, as the picker gives it.
            cal.timeInMillis = dateString.toLong()
            timeInMillis = cal.timeInMillis
            // UTC formatting matches the picker, which stores the chosen day as UTC midnight, so
            // the shown day does not shift in zones behind UTC.
            val formattedDate = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(timeInMillis)
            binding.extraInput.setText(formattedDate)
        }
        else{
            timeInMillis = Calendar.getInstance().timeInMillis
            // A recycled row may still show another question's date.
            binding.extraInput.setText("")
        }


        var hour =0
        var minute =0
        // The hour is read before the colon, 12 AM being 0, with 12 added when the text after the
        // space is exactly "PM", and the minute is read between the colon and the space. For
        // example, "3:45 PM" gives 15 and 45, "12:10 AM" 0 and 10, and "14:30" 14 and 30.
        if(question.time.isNotNullOrEmpty()){
            hour = question.time.substringBefore(":").toInt()
            if (question.time.contains(" ")) hour %= 12
            if (question.time.substringAfter(" ") == "PM") {
                hour += 12
            }
            minute = question.time.substringAfter(":").substringBefore(" ").toInt()
        }

        val picker = MaterialDatePicker.Builder.datePicker().run {
            setTitleText(binding.root.context.getString(R.string.select_date))
            // Preselection happens only for a stored date, so an unanswered question opens the
            // picker on its own default day.
            if(question.date.isNotNullOrEmpty())setSelection(timeInMillis)
            build()
        }

        val dateSelectionListener =
            DateSelectionListener(2, { timeInMillis: Long ->
                question.date = timeInMillis.toString()
                binding.extraInputLayout.error = null
                // The date field is not written here. It is refreshed when the row is bound again,
                // since bindItem formats it from question.date. With no attached adapter the field
                // stays as it was.
                bindingAdapter?.notifyItemChanged(bindingAdapterPosition)
            })
        picker.addOnPositiveButtonClickListener(dateSelectionListener)

        binding.extraInput.setOnClickListener(AttachmentClickListener(21, picker, this))

        // The picker's clock follows the device's 12- or 24-hour setting, while the hour passed to
        // setHour below is the parsed 24-hour value; for example, "3:45 PM" preselects hour 15.
        val isSystem24Hour: Boolean =
            DateFormat.is24HourFormat(binding.root.context)

        val clockFormat: Int =
            if (isSystem24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H

        val picker1: MaterialTimePicker = MaterialTimePicker.Builder().run {
            setTimeFormat(clockFormat)
            if(question.time.isNotNullOrEmpty()){
                setHour(hour)
                setMinute(minute)
            }
            setTitleText(binding.root.context.getString(R.string.select_time))
            build()
        }

        // One picker gets two listeners: mode 0 on its confirm button writes the chosen time, and
        // mode 1 on the time field opens the picker.
        val timePickerClickListener = TimePickerClickListener(picker1, this, 0)
        picker1.addOnPositiveButtonClickListener(timePickerClickListener)

        binding.valueInput.setOnClickListener(TimePickerClickListener(picker1, this, 1))

        val s = viewModel.attemptToSubmitForm.value
        if (s != null) {
            if (s.contains(SectionKey(question, bindingAdapterPosition))) {
                if (binding.extraInput.text.isNullOrEmpty()) {
                    if (brandColor.isNotNullOrEmpty()) {
                        binding.captionView.setTextColor(Color.parseColor(brandColor))
                        binding.extraInputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    binding.extraInputLayout.error =
                        binding.root.context.getString(R.string.answer_required_error)
                }
                // Date and time are checked separately, so a flagged card can carry an error on
                // either field or on both.
                if (binding.valueInput.text.isNullOrEmpty()) {
                    if (brandColor.isNotNullOrEmpty()) {
                        binding.captionView.setTextColor(Color.parseColor(brandColor))
                        binding.extraInputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }
                    binding.valueLayout.error =
                        binding.root.context.getString(R.string.answer_required_error)
                }
                binding.backgroundView.visibility = View.VISIBLE
                binding.content.background = DrawableLoader.getDrawable(
                    binding.root.context,
                    R.drawable.question_card_error_background
                )
            } else {
                // When this question is not among the flagged keys, both field errors and the error
                // card are cleared.
                binding.extraInputLayout.error = null
                binding.valueLayout.error = null
                binding.backgroundView.visibility = View.GONE
                binding.content.background = null
            }
        }
    }
}
