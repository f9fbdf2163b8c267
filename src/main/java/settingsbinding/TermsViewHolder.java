/*
 * Gives typed access to the web view and the accept button of the terms layout after inflating it.
 * inflate is the only way to build one, and it looks up both views by id in the new root.
 */
package settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branelor.media.settings.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of consult_terms_of_use (ConsultTermsOfUseFragment): the terms and the button
 * that closes them.
 */
public final class TermsViewHolder implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final MaterialButton acceptButton;

    private TermsViewHolder(@NonNull View rootView, @NonNull WebView webView, @NonNull MaterialButton acceptButton) {
        this.rootView = rootView;
        this.webView = webView;
        this.acceptButton = acceptButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TermsViewHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the parent's layout params still apply. It
        // is added by hand below only when attachToParent is true, and that case needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.consult_terms_of_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TermsViewHolder(root, root.findViewById(R.id.webView), root.findViewById(R.id.acceptButton));
    }
}
