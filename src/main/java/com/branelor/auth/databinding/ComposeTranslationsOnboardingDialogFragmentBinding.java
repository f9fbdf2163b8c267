/*
 * Holds the views of compose_translations_onboarding_dialog_fragment: a FrameLayout root and the
 * ComposeView with id translationsOnboardingDialogComposeView. inflate builds the layout and
 * delegates to bind, which looks the ComposeView up under the root and fails with the missing id's
 * resource name if it is absent.
 */
package com.branelor.auth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.branelor.auth.R;

/**
 * View binding of compose_translations_onboarding_dialog_fragment (TranslationsOnboardingDialogFragment).
 */
public final class ComposeTranslationsOnboardingDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComposeView translationsOnboardingDialogComposeView;

    private ComposeTranslationsOnboardingDialogFragmentBinding(@NonNull FrameLayout rootView, @NonNull ComposeView translationsOnboardingDialogComposeView) {
        this.rootView = rootView;
        this.translationsOnboardingDialogComposeView = translationsOnboardingDialogComposeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComposeTranslationsOnboardingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout's root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeTranslationsOnboardingDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, then added by hand; with attachToParent true the parent must
        // not be null, or addView throws.
        View root = inflater.inflate(R.layout.compose_translations_onboarding_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeTranslationsOnboardingDialogFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this block to the throw below, with id still holding the
        // view that was not found.
        missingId: {
            id = R.id.translationsOnboardingDialogComposeView;
            ComposeView translationsOnboardingDialogComposeView = ViewBindings.findChildViewById(rootView, id);
            if (translationsOnboardingDialogComposeView == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, so binding another root type throws
            // ClassCastException.
            return new ComposeTranslationsOnboardingDialogFragmentBinding((FrameLayout) rootView, translationsOnboardingDialogComposeView);
        }
        // getResourceName gives the full name, package, type and entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
