/*
 * Adapts a Kotlin one-argument function to a Material date picker's confirm-button listener, so
 * confirming a date hands the picker's selection object straight to that function.
 */
package app.forms.input;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import kotlin.jvm.functions.Function1;

public final class DateSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final int index;
    public final Function1 callback;

    public DateSelectionListener(int i6, Function1 callback) {
        this.index = i6;
        this.callback = callback;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        this.callback.invoke(selection);
    }
}
