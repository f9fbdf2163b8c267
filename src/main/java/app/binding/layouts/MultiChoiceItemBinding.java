/*
 * Binding for one multiple-choice question. The constructor looks up the content, selector,
 * layout, helper, options, error, section indicator, title and helper-text views and hands them to
 * AbstractSelectionBinding. The selector property keeps the question in mViewModel and writes its
 * title into statusText straight away. Every data-binding override here does nothing or returns
 * false, so data binding never redraws the row and everything else is drawn by hand.
 */
package app.binding.layouts;

import android.view.View;

import app.R;
import models.SelectionState;

/**
 * Binding of form_multi_choice, a multiple-choice question: its title shows as soon as the
 * question is set; the holder fills the rest.
 */
public final class MultiChoiceItemBinding extends AbstractSelectionBinding {
    public MultiChoiceItemBinding(View root) {
        super(root, root.findViewById(R.id.multi_choice_content), root.findViewById(R.id.multi_choice_selector),
            root.findViewById(R.id.multi_choice_layout), root.findViewById(R.id.question_helper_text),
            root.findViewById(R.id.multi_choice_options), root.findViewById(R.id.question_error),
            root.findViewById(R.id.section_indicator), root.findViewById(R.id.multi_choice_title), root.findViewById(R.id.multi_choice_helper));
    }

    public SelectionState getSelector() {
        return mViewModel;
    }

    public void setSelector(SelectionState selector) {
        this.mViewModel = selector;
        // A null selector clears the title text instead of leaving the previous question's title.
        statusText.setText(selector == null ? null : selector.title);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
