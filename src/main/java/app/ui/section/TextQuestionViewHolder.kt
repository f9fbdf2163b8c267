/*
 * Binds a free-text question into a card with a scrolling, optionally length-limited input. It
 * applies the data-bound model, writes the caption and section spacer, tints the caption and box
 * with an optional brand color, and attaches touch and editor-action handlers. Errors are shown
 * through showError, which fills the shared error banner and the card background. A flagged submit
 * attempt shows the required-answer message. A fallback error set on the question is shown
 * afterwards, so it replaces the required message when both apply.
 */
package app.ui.section

import base.BindingViewHolder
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
import models.HeaderEntry
import models.TextQuestion
import viewmodel.AttachmentViewModel
import viewmodel.SectionKey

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
            binding.valueLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }

        binding.valueInput.setOnTouchListener(TouchParentInterceptor(2))

        binding.run {
            // Scroll when editText is touched
            valueInput.movementMethod = ScrollingMovementMethod()
            valueInput.setOnEditorActionListener(
                EditorActionListener(1, this@TextQuestionViewHolder)
            )
        }

        // A positive maxLength replaces the field's whole filter array with a single length
        // filter; for example, 200 stops input after 200 characters. Zero or a negative value
        // leaves the filters as they are.
        if (question.maxLength.isPositive()) {
            val lengthFilter = arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    question.maxLength
                )
            )
            binding.valueInput.filters = lengthFilter
        }

        val s = viewModel.attemptToSubmitForm.value
        if (s != null) {
            if (s.contains(SectionKey(question, bindingAdapterPosition))) {
                showError(
                    binding.root.context.getString(R.string.answer_required_error),
                    binding.root.context.getString(R.string.question_error_icon_description),
                    brandColor
                )
            }
            else {
                // Only the card visuals are reset here; the banner text stays until the next
                // showError overwrites it.
                binding.backgroundView.visibility = View.GONE
                binding.content.background = null
            }
        }

        if (question.hasFallbackError) {
            showFallbackError(brandColor)
        }
    }

    /**
     * The banner's message and icon views are looked up inside backgroundView by id on each call,
     * so that layout must hold both, or the lookup returns null and the assignment fails.
     */
    fun showError(errorMessage: String, errorIconDescription: String, brandColor: String) {
        if (brandColor.isNotNullOrEmpty()) {
            binding.captionView.setTextColor(Color.parseColor(brandColor))
            binding.valueLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }
        binding.backgroundView.visibility = View.VISIBLE
        binding.backgroundView.findViewById<TextView>(R.id.error_message_text_view).text =
            errorMessage
        binding.backgroundView.findViewById<ImageView>(R.id.error_icon_image_view).contentDescription =
            errorIconDescription

        binding.content.background = DrawableLoader.getDrawable(
            binding.root.context,
            R.drawable.question_card_error_background
        )
    }

    fun showFallbackError(brandColor: String) {
        // The fallback message serves as both the banner text and the icon's content description.
        showError(
            binding.root.context.getString(R.string.fallback_error_message),
            binding.root.context.getString(R.string.fallback_error_message),
            brandColor
        )
    }
}
