package com.branelor.core.ui.customviews

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import app.ui.handlers.OtpFocusClickListener
import app.ui.handlers.OtpKeyListener

/**
 * A one-time code entry: one single-digit field per code digit. Typing a digit moves the focus to
 * the next field, backspace in an empty field to the previous one; [otpText] is the digits typed
 * so far.
 */
class OtpView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * One field per digit, with exactly CODE_LENGTH fields in display order.
     */
    val editTexts: List<EditText>

    private var onTextChanged: ((String) -> Unit)? = null

    /**
     * Never null. Empty fields add nothing, so fields "1", "" and "3" give "13" and positions are
     * lost.
     */
    val otpText: String?
        get() = editTexts.joinToString("") { it.text?.toString().orEmpty() }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        editTexts = List(CODE_LENGTH) { index ->
            EditText(context).apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                // Each field holds at most one character.
                filters = arrayOf(InputFilter.LengthFilter(1))
                gravity = Gravity.CENTER
                minEms = 1
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                    override fun afterTextChanged(s: Editable?) {
                        // Only non-empty input moves the focus forward. The last field keeps the
                        // focus.
                        if (!s.isNullOrEmpty() && index < CODE_LENGTH - 1) {
                            editTexts[index + 1].requestFocus()
                        }
                        // Fires after every change, clears included, with the whole code so far.
                        onTextChanged?.invoke(otpText.orEmpty())
                    }
                })
            }
        }
        editTexts.forEachIndexed { index, editText ->
            editText.setOnKeyListener(OtpKeyListener(editTexts.getOrNull(index - 1), editText, this))
            editText.setOnClickListener(OtpFocusClickListener(this, index))
            // Zero width with weight 1 splits the row evenly across the fields.
            addView(editText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun setOnTextChanged(listener: (String) -> Unit) {
        onTextChanged = listener
    }

    /**
     * Moves the focus from [current] back to [previous] and clears the digit there.
     */
    fun moveToPreviousField(current: EditText, previous: EditText) {
        // Clearing the previous field fires its watcher. Empty text moves no focus but reports the
        // shortened code.
        current.clearFocus()
        previous.text?.clear()
        previous.requestFocus()
    }

    companion object {
        /**
         * Changing this changes how many fields are built.
         */
        const val CODE_LENGTH = 6
    }
}
