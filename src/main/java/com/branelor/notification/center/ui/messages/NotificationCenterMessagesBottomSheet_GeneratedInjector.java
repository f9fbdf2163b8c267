/*
 * Exposes the injection method for NotificationCenterMessagesBottomSheet: @InstallIn makes the
 * fragment component extend this interface, so casting that component to it reaches the method.
 */
package com.branelor.notification.center.ui.messages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a NotificationCenterMessagesBottomSheet.
 */
@OriginatingElement(topLevelClass = NotificationCenterMessagesBottomSheet.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationCenterMessagesBottomSheet_GeneratedInjector {
    /**
     * Fills the given instance's fields in place and returns nothing.
     */
    void injectNotificationCenterMessagesBottomSheet(NotificationCenterMessagesBottomSheet notificationCenterMessagesBottomSheet);
}
