/*
 * Holds the views of fragment_terms_of_use: a LinearLayout root with an accept button, a decline
 * button and a WebView. inflate builds the layout and passes it to bind, which looks up the three
 * views in a fixed order and reports only the first one it cannot find, by its resource name.
 */
package com.branelor.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.auth.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_terms_of_use (TermsOfUseFragment).
 */
public final class FragmentTermsOfUseBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton acceptTermsButton;

    @NonNull
    public final MaterialButton declineTermsTextButton;

    @NonNull
    public final WebView termsOfUseWebView;

    /**
     * Reached only from bind, once all three views were found.
     */
    private FragmentTermsOfUseBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton acceptTermsButton, @NonNull MaterialButton declineTermsTextButton, @NonNull WebView termsOfUseWebView) {
        this.rootView = rootView;
        this.acceptTermsButton = acceptTermsButton;
        this.declineTermsTextButton = declineTermsTextButton;
        this.termsOfUseWebView = termsOfUseWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params; attaching happens below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_terms_of_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTermsOfUseBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this block with id left at the view that was missing.
        missingId: {
            id = R.id.acceptTermsButton;
            MaterialButton acceptTermsButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptTermsButton == null) {
                break missingId;
            }

            id = R.id.declineTermsTextButton;
            MaterialButton declineTermsTextButton = ViewBindings.findChildViewById(rootView, id);
            if (declineTermsTextButton == null) {
                break missingId;
            }

            // Checked last: with both buttons in place but no WebView, the error names
            // termsOfUseWebView.
            id = R.id.termsOfUseWebView;
            WebView termsOfUseWebView = ViewBindings.findChildViewById(rootView, id);
            if (termsOfUseWebView == null) {
                break missingId;
            }

            // Needs a LinearLayout root, otherwise the cast throws ClassCastException.
            return new FragmentTermsOfUseBinding((LinearLayout) rootView, acceptTermsButton, declineTermsTextButton, termsOfUseWebView);
        }
        // getResourceName turns the numeric id into its package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
