/*
 * Binds a date-only question. It applies the data-bound model, writes the caption and section
 * spacer, then builds a Material date picker whose confirmed choice is stored on the question and
 * shown in the answer field. A tap on the answer field goes to an AttachmentClickListener that is
 * given the picker and this holder. When the view model's submit-attempt set holds this question
 * at its current position, the card gets the error background, and a required-answer error appears
 * only if the field is still empty.
 */
package app.ui.section

import base.BindingViewHolder
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.R
import app.binding.layouts.FormPageBinding
import app.binding.layouts.CounterFieldBindingBase
import app.forms.input.DateSelectionListener
import attachments.AttachmentClickListener
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import drawables.DrawableLoader
import extensions.isNotNullOrEmpty
import extensions.isPositive
import models.DateTimeQuestion
import models.HeaderEntry
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

class DatePickerViewHolder(
    val binding: CounterFieldBindingBase,
    val viewModel: AttachmentViewModel
) : BindingViewHolder(binding) {

    companion object {
        const val viewType = 0
    }

    fun bindItem(question: DateTimeQuestion, brandColor: String) {

        (binding as FormPageBinding).run {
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

        // A new picker is built on each bind with no preselected day, so it opens on its own
        // default selection.
        val picker = MaterialDatePicker.Builder.datePicker().run {
            setTitleText(binding.root.context.getString(R.string.select_date))
            build()
        }

        // The confirmed selection is stored as epoch milliseconds written in decimal, e.g.
        // 1700000000000 becomes "1700000000000", and shown in the field without its required error.
        val dateSelectionListener =
            DateSelectionListener(1, { timeInMillis: Long -> question.date = timeInMillis.toString()
                binding.valueLayout.error = null
                // Formatting uses UTC because the date picker reports the chosen day as UTC
                // midnight, and in a zone behind UTC local formatting would show the previous day.
                // The pattern gives an abbreviated month, an unpadded day and a four-digit year.
                binding.valueInput.setText(SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(timeInMillis)) })
        picker.addOnPositiveButtonClickListener(dateSelectionListener)

        binding.valueInput.setOnClickListener(AttachmentClickListener(20, picker, this))

        val s = viewModel.attemptToSubmitForm.value
        if (s != null) {
            if (s.contains(SectionKey(question, bindingAdapterPosition))) {
                // The error background is shown whenever the key is flagged, but the required
                // message appears only when no date text is present.
                if (binding.valueInput.text.isNullOrEmpty()) {
                    if (brandColor.isNotNullOrEmpty()) {
                        binding.captionView.setTextColor(Color.parseColor(brandColor))
                        binding.valueLayout.setBoxStrokeColor(Color.parseColor(brandColor))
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
                // Clearing the error here keeps a recycled row from showing a message left from an
                // earlier bind.
                binding.valueLayout.error = null
                binding.backgroundView.visibility = View.GONE
                binding.content.background = null
            }
        }
    }
}
