/*
 * Declares the one method through which the fragment component fills
 * NotificationCenterAnnouncementsFragment's @Inject fields. Its Hilt base calls it on the first
 * attach.
 */
package com.branelor.notification.center.ui.announcements;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a NotificationCenterAnnouncementsFragment.
 */
@OriginatingElement(topLevelClass = NotificationCenterAnnouncementsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationCenterAnnouncementsFragment_GeneratedInjector {
    /**
     * Called with the fragment itself, cast down from its base.
     */
    void injectNotificationCenterAnnouncementsFragment(NotificationCenterAnnouncementsFragment notificationCenterAnnouncementsFragment);
}
