/*
 * Wraps one inflated option layout whose root view is itself the radio button, so the root is cast
 * rather than searched.
 */
package app.binding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

/**
 * Binding of form_single_choice_option, one option's radio button.
 */
public final class SingleChoiceOptionBinding extends StaticBinding {
  public final MaterialRadioButton optionView;

  public SingleChoiceOptionBinding(View root) {
    super(root);
    // Throws ClassCastException if the layout's root is not a MaterialRadioButton.
    this.optionView = (MaterialRadioButton) root;
  }

  public static SingleChoiceOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The cast needs the option's own view, which LayoutInflater returns only when attachToParent
    // is false; with true it returns the parent.
    return new SingleChoiceOptionBinding(inflater.inflate(R.layout.form_single_choice_option, parent, attachToParent));
  }
}
