package app.binding.layouts;

import android.view.View;
import android.widget.TextView;

import app.R;
import models.SingleChoiceQuestion;

/**
 * The single-choice row's binding: the question's title shows as soon as it is set.
 */
public final class SingleChoiceItemBinding extends SingleChoiceBinding {
  private SingleChoiceQuestion singleChoice;

  public SingleChoiceItemBinding(View root) {
    super(root);
  }

  public SingleChoiceQuestion getSingleChoice() {
    return singleChoice;
  }

  public void setSingleChoice(SingleChoiceQuestion singleChoice) {
    // The title view is looked up on every set rather than kept in a field. A null question clears
    // the title.
    this.singleChoice = singleChoice;
    ((TextView) getRoot().findViewById(R.id.single_choice_title)).setText(singleChoice == null ? null : singleChoice.title);
  }
}
