/*
 * Holds the views of a text input form row and a public input state for a concrete binding to use.
 * The row has an edit text inside a text input layout, a hint text, a label, a value text and two
 * dividers. The constructor stores each view and passes ViewDataBinding no binding component and
 * zero observed fields.
 */
package app.binding.layouts;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import models.InputState;

public abstract class AbstractTextInputBinding extends ViewDataBinding {

    public final View dividerBottom;
    public final View dividerTop;
    public final AppCompatTextView hintText;
    public final TextInputEditText inputEditText;
    public final TextInputLayout inputLayout;

    public final ConstraintLayout rootLayout;
    public final TextView labelText;
    public final TextView valueText;
    
    /**
     * Starts as null and is not final; the concrete binding reads it on each rebind, so it must be
     * assigned directly beforehand.
     */
    public InputState mViewModel;

    /**
     * The dividers and texts come before the root and input views here, unlike the field order, so
     * arguments must follow this signature.
     */
    public AbstractTextInputBinding(final View view, final View dividerTop, final View dividerBottom, final TextView labelText, final TextView valueText, final AppCompatTextView hintText, final ConstraintLayout rootLayout, final TextInputEditText inputEditText, final TextInputLayout inputLayout) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.hintText = hintText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.labelText = labelText;
        this.valueText = valueText;
    }
    
    public static final int NO_FLAGS = 0;
}
