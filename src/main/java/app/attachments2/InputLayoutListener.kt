/*
 * Attaches a LayoutTextWatcher, tied to [owner], to a TextInputLayout's edit text and then calls
 * owner.d(). A layout without an edit text is left alone.
 */
package app.attachments2

import I.z_2
import Wd.w_2
import com.google.android.material.textfield.TextInputLayout

class InputLayoutListener(private val owner: z_2) : w_2 {
    override fun a(textInputLayout: TextInputLayout) {
        textInputLayout.let { inputLayout ->
            inputLayout.editText?.let { editText ->
                editText.addTextChangedListener(
                    LayoutTextWatcher(
                        changedOn = 0,
                        inputLayout = inputLayout,
                        owner = owner,
                    )
                )
                // Each call adds one more watcher, and earlier ones stay attached.
                owner.d()
            }
        }
    }
}
