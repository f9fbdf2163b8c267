/*
 * Holds the views of a layout with an action button, a text input and title and note texts, plus a
 * DateFormField model, for ButtonCardBinding to fill in. The constructor only stores the views it
 * is handed. Writing model values into the views is done by the subclass, which reads model in
 * executeBindings.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import models.DateFormField;

public abstract class ButtonBindingBase extends ViewDataBinding {
  public static final int bindingVersion = 0;

  /**
   * Plain field with no change tracking: assigning it marks nothing dirty, so invalidateAll must
   * follow before the views show the new values.
   */
  public DateFormField model;

  public final MaterialButton actionButton;

  public final ConstraintLayout content;

  public final TextView extraText;

  public final TextInputLayout valueLayout;

  public final TextInputEditText valueInput;

  public final AppCompatTextView captionView;

  public final View backgroundView;

  public final View spaceView;

  public final TextView titleText;

  public final TextView noteText;

  public ButtonBindingBase(View root, MaterialButton actionButton, ConstraintLayout content,
      TextView extraText, TextInputLayout valueLayout, TextInputEditText valueInput,
      AppCompatTextView captionView, View backgroundView, View spaceView, TextView titleText,
      TextView noteText) {
    // Passes no binding component and zero observed local fields, matching
    // ButtonCardBinding.onFieldChange, which always returns false.
    super(null, root, 0);

    this.actionButton = actionButton;
    this.content = content;
    this.extraText = extraText;
    this.valueLayout = valueLayout;
    this.valueInput = valueInput;
    this.captionView = captionView;
    this.backgroundView = backgroundView;
    this.spaceView = spaceView;
    this.titleText = titleText;
    this.noteText = noteText;
  }
}
