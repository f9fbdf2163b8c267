package app.ui.section

import adapter.BindingViewHolder
import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.R
import app.binding.layouts.CounterFieldBinding
import app.binding.layouts.CounterFieldBindingBase
import app.forms.input.EditorActionListener
import app.forms.input.TouchParentInterceptor
import drawables.DrawableLoader
import extensions.isNotNullOrEmpty
import extensions.isPositive
import models.SectionItem
import models.TextQuestion
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey
import watchers.QuestionTextWatcher

/**
 * Binds a free-text question whose field scrolls and can cap its length. showError is also
 * callable from outside a bind.
 */
class TextQuestionViewHolder(
    val binding: CounterFieldBindingBase,
    val viewModel: AttachmentViewModel
) : BindingViewHolder(binding) {

    companion object {
        const val viewType = 0
    }

    fun bindItem(question: TextQuestion, brandColor: String) {

        (binding as CounterFieldBinding).run {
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
            binding.titleLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }

        binding.etAnswerResponse.addTextChangedListener(QuestionTextWatcher(1, this, question))
        binding.etAnswerResponse.setOnTouchListener(TouchParentInterceptor(2))

        binding.run {
            // Scroll when editText is touched
            etAnswerResponse.movementMethod = ScrollingMovementMethod()
            etAnswerResponse.setOnEditorActionListener(
                EditorActionListener(1, this@TextQuestionViewHolder)
            )
        }

        // A cap is installed only for a positive maxLength, and it replaces the whole filter
        // array. For example, a maxLength of 200 stops input at 200 characters.
        if (question.maxLength.isPositive()) {
            val lengthFilter = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    question.maxLength
                )
            )
            binding.etAnswerResponse.filters = lengthFilter
        }

        // The required-answer error applies only after a submit attempt, and only to questions
        // whose key is in the flagged set.
        val s = viewModel.attemptToSubmitForm.value
        if (s != null) {
            if (s.contains(SectionKey(question, e()))) {
                showError(
                    binding.root.context.getString(R.string.answer_required_error),
                    binding.root.context.getString(R.string.question_error_icon_description),
                    brandColor
                )
            }
            else {
                binding.dividerView.visibility = View.GONE
                binding.rootLayout.background = null
            }
        }

        // This runs after the submit check, so when both apply, the fallback message overwrites
        // the required-answer text.
        if (question.hasFallbackError) {
            showFallbackError(brandColor)
        }
    }

    /**
     * Shows the error divider with the given message and icon description, and sets the error card
     * background. The helper text and stroke are tinted only when a brand color is given.
     */
    fun showError(errorMessage: String, errorIconDescription: String, brandColor: String) {
        if (brandColor.isNotNullOrEmpty()) {
            binding.helperView.setTextColor(Color.parseColor(brandColor))
            binding.titleLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }
        binding.dividerView.visibility = View.VISIBLE
        binding.dividerView.findViewById<TextView>(R.id.error_message_text_view).text =
            errorMessage
        binding.dividerView.findViewById<ImageView>(R.id.error_icon_image_view).contentDescription =
            errorIconDescription

        binding.rootLayout.background = DrawableLoader.getDrawable(
            binding.root.context,
            R.drawable.question_card_error_background
        )
    }

    /**
     * The fallback message serves as both the visible text and the icon's content description.
     */
    fun showFallbackError(brandColor: String) {
        showError(
            binding.root.context.getString(R.string.fallback_error_message),
            binding.root.context.getString(R.string.fallback_error_message),
            brandColor
        )
    }
}
