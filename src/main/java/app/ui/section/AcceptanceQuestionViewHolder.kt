package app.ui.section

import adapter.BindingViewHolder
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.view.isVisible
import app.R
import app.binding.layouts.ButtonBindingBase
import app.binding.layouts.ButtonCardBinding
import attachments.AnswerTextWatcher
import attachments.AttachmentClickListener
import drawables.DrawableLoader
import extensions.isNotNullOrEmpty
import extensions.isPositive
import models.AcceptanceQuestion
import models.AcceptanceResponse
import models.SectionItem
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

class AcceptanceQuestionViewHolder(
    val binding: ButtonBindingBase,
    val viewModel: AttachmentViewModel
) : BindingViewHolder(binding) {

    companion object {
        const val viewType = 0
    }

    fun bindItem(question: AcceptanceQuestion, brandColor: String) {

        (binding as ButtonCardBinding).run {
            model = question
        }

        val answeredQuestionCount = viewModel.answeredQuestions.value.count {
            it !is SectionItem
        }
        binding.helperView.text = String.format(
            itemView.context.getString(R.string.helper_text),
            question.questionNumber,
            answeredQuestionCount
        )
        binding.sectionIndicatorView.isVisible =
            !question.hideSectionIndicator && question.sectionId.isPositive()

        if (brandColor.isNotNullOrEmpty()) {
            binding.helperView.setTextColor(Color.parseColor(brandColor))
            binding.answerLayout.setBoxStrokeColor(Color.parseColor(brandColor))
            binding.acceptButton.setBackgroundColor(Color.parseColor(brandColor))
        }

        // The stored response is matched by question id. When there is none, a new default
        // AcceptanceResponse is used and is not added back to systemResponse.
        val response: AcceptanceResponse = viewModel.systemResponse.find {
            it.id == question.id
        } ?: AcceptanceResponse()
        // dateTime is reassigned on every bind, including on a response found in systemResponse.
        response.dateTime = f()

        // An accepted response hides the accept button, shows the answer field and puts a check
        // icon before the heading.
        if (response.isAccepted) {
            binding.acceptButton.isVisible = false
            binding.answerLayout.isVisible = true
            val imageSpan = ImageSpan(binding.root.context, R.drawable.ic_baseline_check_24)
            // Two spaces are prepended and the icon replaces only index 0, so the second space
            // stays as a gap before the heading text.
            val spannableString = SpannableString("  " + binding.headingView.text)
            spannableString.setSpan(imageSpan, 0, 1, 0)
            binding.headingView.setText(spannableString)
        }

        // fullName is copied into acceptedAtTimestamp on every bind; with no stored response it
        // comes from the default instance.
        question.acceptedAtTimestamp = response.fullName

        binding.etAnswerResponse.addTextChangedListener(AnswerTextWatcher(7, this))

        binding.acceptButton.setOnClickListener(AttachmentClickListener(22, this, question))

        // Card styling only changes after a submit attempt has set this value; while it is null,
        // the card keeps its current look.
        val s = viewModel.attemptToSubmitForm.value
        if (s != null) {
            if (s.contains(SectionKey(question, e()))) {
                binding.dividerView.visibility = View.VISIBLE
                binding.rootLayout.background = DrawableLoader.getDrawable(
                    binding.root.context,
                    R.drawable.question_card_error_background
                )

            } else {
                binding.dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
        }
    }
}
