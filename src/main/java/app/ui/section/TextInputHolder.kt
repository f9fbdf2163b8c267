/*
 * Fills a text question row from an InputState. It binds the item, writes the numbered hint, tints
 * hint and box with the brand color, and wires the edit field's draft saving, touch handling,
 * scrolling, editor action and length limit. After a submit attempt, the row is highlighted
 * whenever the item is missing an answer.
 */
package app.ui.section

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.InputFilter
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.text.TextWatcher
import app.R
import app.forms.input.DraftHolder
import app.forms.input.TextChangeWatcher
import app.binding.layouts.AbstractTextInputBinding
import app.binding.layouts.TextInputFormBinding
import app.forms.input.EditorActionListener
import app.forms.input.TouchParentInterceptor
import base.BindingViewHolder
import drawables.DrawableLoader
import extensions.hasText
import extensions.isPresent
import formdata.DraftField
import viewmodel.AttachmentViewModel
import models.HeaderEntry
import models.InputState

class TextInputHolder(val binding: AbstractTextInputBinding, val viewModel: AttachmentViewModel) :
    BindingViewHolder(binding) {

    companion object {

        const val INITIAL_COUNT = 0
    }

    /**
     * The draft watcher installed by the last bind, kept so the next bind of this recycled view
     * can remove it. It is null before the first bind.
     */
    private var draftWatcher: TextWatcher? = null

    /**
     * Binds the text input item to the ListItem.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    fun bind(item: InputState, brandColor: String) {
        val mBinding = binding as TextInputFormBinding
        mBinding.mViewModel = item
        mBinding.invalidateAll()
        mBinding.executePendingBindings()
        val attachmentList = viewModel.formPages.value

        // For example, five formPages entries, one of them a HeaderEntry, number the hint 4.
        val counter = attachmentList.count { it !is HeaderEntry }
        val string = itemView.context.getString(R.string.formatted)
        binding.hintText.text = String.format(string, item.title, counter)
        if (!item.hidden && item.limit.isPresent) {
            binding.dividerBottom.visibility = View.VISIBLE
        } else {
            binding.dividerBottom.visibility = View.GONE
        }

        if (brandColor.hasText()) {
            binding.hintText.setTextColor(Color.parseColor(brandColor))
            binding.inputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
        }
        // addTextChangedListener adds rather than replaces, so the watcher of an earlier bind of
        // this recycled view goes first.
        binding.inputEditText.removeTextChangedListener(draftWatcher)
        // Each bind makes a fresh watcher that feeds edits into viewModel.drafts under this item's
        // id.
        draftWatcher = TextChangeWatcher(DraftHolder(viewModel.drafts), DraftField(item.id), 2)
        // It is added after executePendingBindings, so any text the binding writes into the field
        // during this bind does not reach it.
        binding.inputEditText.addTextChangedListener(draftWatcher)
        binding.inputEditText.setOnTouchListener(TouchParentInterceptor(3))
        // ScrollingMovementMethod lets long text scroll inside the field.
        binding.inputEditText.movementMethod = ScrollingMovementMethod()
        binding.inputEditText.setOnEditorActionListener(EditorActionListener(2, this))
        //Set max input
        if (item.maxLength.isPresent) {
            // LengthFilter cuts input at maxLength characters; with 10, a pasted 15-character text
            // keeps its first 10. The !! relies on isPresent having ruled out null.
            binding.inputEditText.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(item.maxLength!!)
            )
        }
        // Highlighting here depends on item.isMissingAnswer(), not on this item's key being in the
        // set; the set only has to be non-null.
        if (viewModel.attemptToSubmitForm.value != null) {
            when {
                item.isMissingAnswer() -> {
                    if (brandColor.hasText()) {
                        binding.hintText.setTextColor(Color.parseColor(brandColor))
                        binding.inputLayout.setBoxStrokeColor(Color.parseColor(brandColor))
                    }

                    binding.dividerTop.visibility = View.VISIBLE
                    binding.rootLayout.background =
                        DrawableLoader.getDrawable(
                            binding.root.context,
                            R.drawable.drawable_rect
                        )
                }
                else -> {
                    binding.dividerTop.visibility = View.GONE
                    binding.rootLayout.background = null

                }

            }
        }
    }

}
