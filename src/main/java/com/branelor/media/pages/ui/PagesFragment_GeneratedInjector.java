package com.branelor.media.pages.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a PagesFragment.
 */
@OriginatingElement(topLevelClass = PagesFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PagesFragment_GeneratedInjector {
    void injectPagesFragment(PagesFragment pagesFragment);
}
