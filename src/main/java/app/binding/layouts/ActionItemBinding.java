package app.binding.layouts;

import android.view.View;

import app.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of form_action_item, the form's footer row: the submit button and the privacy policy
 * link.
 */
public final class ActionItemBinding extends StaticBinding {
  public final MaterialButton submitButton;

  public final MaterialButton privacyPolicyButton;

  public ActionItemBinding(View root) {
    super(root);
    // findViewById returns null when form_action_item lacks the id, so these fields can be null.
    this.submitButton = root.findViewById(R.id.submit_form_button);
    this.privacyPolicyButton = root.findViewById(R.id.privacy_policy_button);
  }
}
