package com.branelor.media.settings.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a NotificationsSettingsFragment.
 */
@OriginatingElement(topLevelClass = NotificationsSettingsFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotificationsSettingsFragment_GeneratedInjector {
    /**
     * The fragment's base class casts its component to this interface in onAttach and calls this
     * once per instance.
     */
    void injectNotificationsSettingsFragment(NotificationsSettingsFragment notificationsSettingsFragment);
}
