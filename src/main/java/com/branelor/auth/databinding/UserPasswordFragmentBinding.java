/*
 * Holds the views of fragment_user_password: a LinearLayout root with two TextInputEditText
 * fields, one for the email and one for the password, and two buttons, one to sign in and one for
 * more sign-in options. inflate creates the layout and calls bind, which looks up the four views
 * under the root in a fixed order. The first one not found ends the lookup with a
 * NullPointerException naming its resource id.
 */
package com.branelor.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.auth.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding of fragment_user_password (LoginUserPasswordFragment).
 */
public final class UserPasswordFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText userPasswordEmailEditText;

    @NonNull
    public final TextInputEditText passwordEditText;

    @NonNull
    public final MaterialButton signInUserPasswordButton;

    @NonNull
    public final MaterialButton moreSignInOptionsButton;

    /**
     * Reached only from bind once all four views were found, so no field is null.
     */
    private UserPasswordFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText userPasswordEmailEditText, @NonNull TextInputEditText passwordEditText, @NonNull MaterialButton signInUserPasswordButton, @NonNull MaterialButton moreSignInOptionsButton) {
        this.rootView = rootView;
        this.userPasswordEmailEditText = userPasswordEmailEditText;
        this.passwordEditText = passwordEditText;
        this.signInUserPasswordButton = signInUserPasswordButton;
        this.moreSignInOptionsButton = moreSignInOptionsButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the layout's root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; a true attachToParent then adds the root itself, so the
        // parent must not be null.
        View root = inflater.inflate(R.layout.fragment_user_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPasswordFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each break below leaves id at the view that was missing, for the message after the
        // block.
        missingId: {
            id = R.id.userPasswordEmailEditText;
            TextInputEditText userPasswordEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (userPasswordEmailEditText == null) {
                break missingId;
            }

            id = R.id.passwordEditText;
            TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.signInUserPasswordButton;
            MaterialButton signInUserPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (signInUserPasswordButton == null) {
                break missingId;
            }

            // Checked last, so it is named only when the three views before it were found.
            id = R.id.moreSignInOptionsButton;
            MaterialButton moreSignInOptionsButton = ViewBindings.findChildViewById(rootView, id);
            if (moreSignInOptionsButton == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new UserPasswordFragmentBinding((LinearLayout) rootView, userPasswordEmailEditText, passwordEditText, signInUserPasswordButton, moreSignInOptionsButton);
        }
        // getResourceName turns the id number into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
