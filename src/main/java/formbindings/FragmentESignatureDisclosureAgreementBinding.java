package formbindings;

import android.view.View;

import app.R;
import app.binding.layouts.StaticBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_e_signature_disclosure_agreement: the agree (primary) and cancel
 * (secondary) buttons under the disclosure text.
 */
public final class FragmentESignatureDisclosureAgreementBinding extends StaticBinding {
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public FragmentESignatureDisclosureAgreementBinding(View root) {
        super(root);
        // Both ids must be in the layout; findViewById gives null for a missing one.
        this.primaryButton = root.findViewById(R.id.primary_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        setRootTag(root);
    }
}
