/*
 * Holds the single-choice question layout's views, each found once under the given root in the
 * constructor. The fields are public and final, so the subclass and the row's holder set these
 * views directly and never look them up again. An id missing from the inflated layout leaves its
 * field null.
 */
package app.binding.layouts;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

/**
 * Binding of form_single_choice: the question's "N of M" label, section indicator, error
 * include and its options' radio group.
 */
public abstract class SingleChoiceBinding extends StaticBinding {
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView labelView;

  public final View sectionIndicatorView;

  public final View dividerTop;

  public final RadioGroup radioGroup;

  public SingleChoiceBinding(View root) {
    super(root);
    this.rootLayout = root.findViewById(R.id.single_choice_content);
    this.labelView = root.findViewById(R.id.question_helper_text);
    this.sectionIndicatorView = root.findViewById(R.id.section_indicator);
    // Despite its field name, this is the view with id question_error.
    this.dividerTop = root.findViewById(R.id.question_error);
    this.radioGroup = root.findViewById(R.id.single_choice_options);
  }
}
