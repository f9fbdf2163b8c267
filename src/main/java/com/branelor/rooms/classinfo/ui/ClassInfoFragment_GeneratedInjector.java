package com.branelor.rooms.classinfo.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a ClassInfoFragment.
 */
@OriginatingElement(topLevelClass = ClassInfoFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ClassInfoFragment_GeneratedInjector {
    /**
     * The fragment component implements this through Hilt, so Hilt_ClassInfoFragment can cast its
     * component to this type.
     */
    void injectClassInfoFragment(ClassInfoFragment classInfoFragment);
}
