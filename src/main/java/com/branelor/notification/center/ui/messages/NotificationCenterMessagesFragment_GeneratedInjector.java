/*
 * Lets NotificationCenterMessagesFragment reach fragment-scoped bindings: the fragment component
 * extends this interface because of @InstallIn, so a cast to it exposes the method.
 */
package com.branelor.notification.center.ui.messages;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a NotificationCenterMessagesFragment.
 */
@OriginatingElement(topLevelClass = NotificationCenterMessagesFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationCenterMessagesFragment_GeneratedInjector {
    /**
     * Works on the passed fragment directly; there is no return value.
     */
    void injectNotificationCenterMessagesFragment(NotificationCenterMessagesFragment notificationCenterMessagesFragment);
}
