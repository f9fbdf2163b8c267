package com.branelor.auth.login.ui.adapters;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a LoginUserPasswordFragment.
 */
@OriginatingElement(topLevelClass = LoginUserPasswordFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LoginUserPasswordFragment_GeneratedInjector {
    /**
     * Called from Hilt_LoginUserPasswordFragment's attach at most once per instance, behind its
     * injected flag.
     */
    void injectLoginUserPasswordFragment(LoginUserPasswordFragment loginUserPasswordFragment);
}
