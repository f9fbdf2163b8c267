package com.branelor.rooms.streams.ui.announcements;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of an AnnouncementDetailFragment.
 */
@OriginatingElement(topLevelClass = AnnouncementDetailFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AnnouncementDetailFragment_GeneratedInjector {
    /**
     * The fragment component implements this through Hilt, so Hilt_AnnouncementDetailFragment can
     * cast its component to this type before injecting.
     */
    void injectAnnouncementDetailFragment(AnnouncementDetailFragment announcementDetailFragment);
}
