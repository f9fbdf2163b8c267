package com.branelor.pririlor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a RoomsMenuFragment.
 */
@OriginatingElement(topLevelClass = RoomsMenuFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RoomsMenuFragment_GeneratedInjector {
    /**
     * Hilt makes the fragment component extend this interface, which is why a base class can cast
     * the generated component to it.
     */
    void injectRoomsMenuFragment(RoomsMenuFragment roomsMenuFragment);
}
