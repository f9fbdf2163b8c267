package com.branelor.rooms.streams.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a StreamsFragment.
 */
@OriginatingElement(topLevelClass = StreamsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StreamsFragment_GeneratedInjector {
    /**
     * The fragment component implements this through Hilt, so Hilt_StreamsFragment can cast its
     * component to this type.
     */
    void injectStreamsFragment(StreamsFragment streamsFragment);
}
