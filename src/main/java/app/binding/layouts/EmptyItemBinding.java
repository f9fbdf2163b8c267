package app.binding.layouts;

import android.view.View;

/**
 * Binding of form_empty_item, the row of an item the form does not show.
 */
public final class EmptyItemBinding extends StaticBinding {
  /**
   * Keeps only the root; there are no views to look up.
   */
  public EmptyItemBinding(View root) {
    super(root);
  }
}
