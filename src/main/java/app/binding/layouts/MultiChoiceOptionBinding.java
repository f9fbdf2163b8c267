/*
 * The layout's root is the check box itself, so the binding keeps that root as optionView with no
 * view lookup. inflate inflates form_multi_choice_option into the parent and wraps the result.
 */
package app.binding.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding of form_multi_choice_option, one option's check box.
 */
public final class MultiChoiceOptionBinding extends StaticBinding {
  public final MaterialCheckBox optionView;

  public MultiChoiceOptionBinding(View root) {
    super(root);
    // Throws ClassCastException if the inflated root is not a MaterialCheckBox.
    this.optionView = (MaterialCheckBox) root;
  }

  public static MultiChoiceOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new MultiChoiceOptionBinding(inflater.inflate(R.layout.form_multi_choice_option, parent, attachToParent));
  }
}
