/*
 * Holds the views of sign_in_phone_fragment: a LinearLayout root holding a TextInputLayout, the
 * TextInputEditText for the phone number and the sign-in button. inflate creates the layout and
 * calls bind, which finds the three views under the root in turn. It throws with the first missing
 * id instead of returning a partly filled binding.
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
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of sign_in_phone_fragment (LoginPhoneFragment).
 */
public final class SignInPhoneFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputLayout phoneInputLayout;

    @NonNull
    public final TextInputEditText phoneNumberEditTextView;

    @NonNull
    public final MaterialButton signInPhoneButton;

    /**
     * Only bind calls this, so every view passed in is non-null.
     */
    private SignInPhoneFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout phoneInputLayout, @NonNull TextInputEditText phoneNumberEditTextView, @NonNull MaterialButton signInPhoneButton) {
        this.rootView = rootView;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneNumberEditTextView = phoneNumberEditTextView;
        this.signInPhoneButton = signInPhoneButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignInPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent with no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignInPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to the parent afterwards; a null parent with attachToParent
        // true throws at addView.
        View root = inflater.inflate(R.layout.sign_in_phone_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignInPhoneFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A missing view breaks to the code after this block, with id still holding that view's
        // id.
        missingId: {
            id = R.id.phoneInputLayout;
            TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneInputLayout == null) {
                break missingId;
            }

            // The edit text is looked up under the whole root, not only inside phoneInputLayout.
            id = R.id.phoneNumberEditTextView;
            TextInputEditText phoneNumberEditTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberEditTextView == null) {
                break missingId;
            }

            id = R.id.signInPhoneButton;
            MaterialButton signInPhoneButton = ViewBindings.findChildViewById(rootView, id);
            if (signInPhoneButton == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new SignInPhoneFragmentBinding((LinearLayout) rootView, phoneInputLayout, phoneNumberEditTextView, signInPhoneButton);
        }
        // The resource name of the missing id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
