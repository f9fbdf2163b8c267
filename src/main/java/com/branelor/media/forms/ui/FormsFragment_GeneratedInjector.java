package com.branelor.media.forms.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a FormsFragment.
 */
@OriginatingElement(topLevelClass = FormsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface FormsFragment_GeneratedInjector {
    /**
     * The only entry the fragment component exposes for this fragment's field injection.
     */
    void injectFormsFragment(FormsFragment formsFragment);
}
