/*
 * Holds the views of a selection form row and a public state slot, so a concrete binding can read
 * and update them. The row has a radio group, a dropdown text field inside a text input layout, a
 * label, helper and status texts, and two dividers. The constructor only stores the views it
 * receives. It passes ViewDataBinding no binding component and zero observed fields, so any change
 * tracking must come from a subclass.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

import models.SelectionState;

public abstract class AbstractSelectionBinding extends androidx.databinding.ViewDataBinding {
    
    public final RadioGroup choiceGroup;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextInputLayout selectorLayout;
    
    public final ConstraintLayout rootLayout;
    public final AutoCompleteTextView selectorView;
    public final AppCompatTextView labelView;
    public final TextView helperText;
    public final TextView statusText;
    
    /**
     * Not final and assigned by nothing here, so it stays null until set after construction and
     * readers must allow for null.
     */
    public SelectionState mViewModel;

    public AbstractSelectionBinding(final View view, final ConstraintLayout rootLayout, final AutoCompleteTextView selectorView, final TextInputLayout selectorLayout, final AppCompatTextView labelView, final RadioGroup choiceGroup, final View dividerTop, final View dividerBottom, final TextView statusText, final TextView helperText) {
        super(null, view, 0);
        this.rootLayout = rootLayout;
        this.selectorView = selectorView;
        this.selectorLayout = selectorLayout;
        this.labelView = labelView;
        this.choiceGroup = choiceGroup;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.statusText = statusText;
        this.helperText = helperText;
    }
    
    public static final int NO_FLAGS = 0;
}
