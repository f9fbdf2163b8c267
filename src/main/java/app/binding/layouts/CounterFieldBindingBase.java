/*
 * Holds the views of a counter-style text field and its title and note texts, plus a SectionItem
 * model. CounterFieldBinding and FormPageBinding both extend it and pass their views in this
 * constructor's parameter order.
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

public abstract class CounterFieldBindingBase extends ViewDataBinding {
  public static final int bindingVersion = 0;

  /**
   * Not observed: assign it, then call invalidateAll so the subclass rewrites the views.
   */
  public SectionItem model;

  public final ConstraintLayout content;

  public final TextInputLayout valueLayout;

  public final TextInputEditText valueInput;

  public final AppCompatTextView captionView;

  public final View backgroundView;

  public final View spaceView;

  public final TextView titleText;

  public final TextView noteText;

  public CounterFieldBindingBase(View root, View backgroundView, View spaceView,
      TextView titleText, TextView noteText, AppCompatTextView captionView,
      ConstraintLayout content, TextInputEditText valueInput, TextInputLayout valueLayout) {
    // Passes no binding component and zero observed local fields.
    super(null, root, 0);

    this.content = content;
    this.valueLayout = valueLayout;
    this.valueInput = valueInput;
    this.captionView = captionView;
    this.backgroundView = backgroundView;
    this.spaceView = spaceView;
    this.titleText = titleText;
    this.noteText = noteText;
  }
}
