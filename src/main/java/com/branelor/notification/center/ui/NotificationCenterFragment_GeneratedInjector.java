package com.branelor.notification.center.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a NotificationCenterFragment.
 */
@OriginatingElement(topLevelClass = NotificationCenterFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationCenterFragment_GeneratedInjector {
    /**
     * Called from onAttach at most once per fragment instance, guarded by the injected flag.
     */
    void injectNotificationCenterFragment(NotificationCenterFragment notificationCenterFragment);
}
