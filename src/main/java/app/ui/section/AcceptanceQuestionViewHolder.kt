/*
 * Binds one acceptance question into a card row. It applies the data-bound model, writes a caption
 * from the question number and the count of non-header form entries, and tints views with an
 * optional brand color. The stored response for this question, looked up in the view model's
 * systemResponse by id, decides whether an accept button or an answer field is shown. The error
 * card follows whether the view model's submit-attempt set holds this question at its current
 * adapter position.
 */
package app.ui.section

import base.BindingViewHolder
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.view.isVisible
import app.R
import app.binding.layouts.ButtonBindingBase
import app.binding.layouts.ButtonCardBinding
import attachments.AttachmentClickListener
import drawables.DrawableLoader
import extensions.isNotNullOrEmpty
import extensions.isPositive
import models.AcceptanceQuestion
import models.AcceptanceResponse
import models.HeaderEntry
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
            // Pending bindings are forced here so the data-bound values land first and the manual
            // view changes below are not overwritten by a later binding pass.
            invalidateAll()
            executePendingBindings()
        }

        // Counts each form page entry that is not a HeaderEntry; with 2 headers and 5 questions
        // the count is 5.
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

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; an empty
        // brandColor leaves the current colors unchanged.
        if (brandColor.isNotNullOrEmpty()) {
            binding.captionView.setTextColor(Color.parseColor(brandColor))
            binding.valueLayout.setBoxStrokeColor(Color.parseColor(brandColor))
            binding.actionButton.setBackgroundColor(Color.parseColor(brandColor))
        }

        // The first response whose id equals the question id is used; with none, a
        // default-constructed AcceptanceResponse is used.
        val response: AcceptanceResponse = viewModel.systemResponse.find {
            it.id == question.id
        } ?: AcceptanceResponse()

        // An accepted response hides the accept button, shows the answer field and puts a check
        // icon before the heading; any other shows the button alone.
        if (response.isAccepted) {
            binding.actionButton.isVisible = false
            binding.valueLayout.isVisible = true
            val imageSpan = ImageSpan(binding.root.context, R.drawable.ic_baseline_check_24)
            val spannableString = SpannableString("  " + binding.titleText.text)
            // The span covers index 0 only, so the first of the two added spaces is drawn as the
            // check icon and the second keeps it apart from the title.
            spannableString.setSpan(imageSpan, 0, 1, 0)
            binding.titleText.setText(spannableString)
        } else {
            binding.actionButton.isVisible = true
            binding.valueLayout.isVisible = false
        }

        // The approval time is copied into acceptedAtTimestamp on every bind; with no stored
        // response it comes from the default instance.
        question.acceptedAtTimestamp = response.dateTime

        binding.actionButton.setOnClickListener(AttachmentClickListener(22, this, question))

        val s = viewModel.attemptToSubmitForm.value
        // A null set leaves the error card and background as they were.
        if (s != null) {
            if (s.contains(SectionKey(question, bindingAdapterPosition))) {
                binding.backgroundView.visibility = View.VISIBLE
                binding.content.background = DrawableLoader.getDrawable(
                    binding.root.context,
                    R.drawable.question_card_error_background
                )

            } else {
                binding.backgroundView.visibility = View.GONE
                binding.content.background = null
            }
        }
    }
}
