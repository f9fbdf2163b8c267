package app.news.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a NewsFragment.
 */
@OriginatingElement(topLevelClass = NewsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NewsFragment_GeneratedInjector {
    /**
     * Called from Hilt_NewsFragment.onAttach, at most once per fragment because of its injected
     * flag.
     */
    void injectNewsFragment(NewsFragment newsFragment);
}
