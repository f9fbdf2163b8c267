/*
 * Declares the hook that Hilt's fragment component implements to fill in the injected fields of a
 * TranslationsOnboardingDialogFragment. It is installed in FragmentComponent, so every fragment
 * component carries it.
 */
package com.branelor.auth.login.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a TranslationsOnboardingDialogFragment.
 */
@OriginatingElement(topLevelClass = TranslationsOnboardingDialogFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TranslationsOnboardingDialogFragment_GeneratedInjector {
    /**
     * Takes the fragment whose fields are set in place and returns nothing.
     */
    void injectTranslationsOnboardingDialogFragment(TranslationsOnboardingDialogFragment translationsOnboardingDialogFragment);
}
