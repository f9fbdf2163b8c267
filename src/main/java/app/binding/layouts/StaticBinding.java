package app.binding.layouts;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the form rows' bindings that bind no expression: their views are looked up once and
 * their holders set them.
 */
public abstract class StaticBinding extends ViewDataBinding {
  public StaticBinding(View root) {
    // No binding component and zero observed fields, so onFieldChange is never reached and the
    // overrides below can stay empty.
    super(null, root, 0);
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
