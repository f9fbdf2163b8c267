package com.branelor.classwork.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a ClassworkListFragment.
 */
@OriginatingElement(topLevelClass = ClassworkListFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClassworkListFragment_GeneratedInjector {
    /**
     * Hilt_ClassworkListFragment calls this from onAttach, once per instance, guarded by its
     * injected flag.
     */
    void injectClassworkListFragment(ClassworkListFragment classworkListFragment);
}
