/*
 * Holds the views of a form with two text inputs, a title and a note, plus a SectionItem model.
 * FormCardBinding extends it; it binds only valueInput and leaves the extra input and its layout
 * as located.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import models.SectionItem;

public abstract class FormPageBindingBase extends ViewDataBinding {
  public static final int bindingVersion = 0;

  /**
   * Not observed: call invalidateAll after assigning it so FormCardBinding rewrites the views.
   */
  public SectionItem model;

  public final ConstraintLayout content;

  /**
   * FormCardBinding fills it from the id-mapped slot 10 and never binds it.
   */
  public final TextInputLayout extraInputLayout;

  public final TextInputEditText extraInput;

  public final AppCompatTextView captionView;

  public final View backgroundView;

  public final View spaceView;

  public final TextInputLayout valueLayout;

  public final TextInputEditText valueInput;

  public final TextView titleText;

  public final TextView noteText;

  public FormPageBindingBase(View root, ConstraintLayout content, TextInputLayout extraInputLayout,
      TextInputEditText extraInput, AppCompatTextView captionView, View backgroundView,
      View spaceView, TextInputLayout valueLayout, TextInputEditText valueInput,
      TextView titleText, TextView noteText) {
    // Passes no binding component and zero observed local fields.
    super(null, root, 0);

    this.content = content;
    this.extraInputLayout = extraInputLayout;
    this.extraInput = extraInput;
    this.captionView = captionView;
    this.backgroundView = backgroundView;
    this.spaceView = spaceView;
    this.valueLayout = valueLayout;
    this.valueInput = valueInput;
    this.titleText = titleText;
    this.noteText = noteText;
  }
}
