/*
 * Declares the single call through which the activity component fills an ImageEditorActivity's
 * injected members.
 */
package com.branelor.imageeditor;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt's injector of ImageEditorActivity, which the activity component implements.
 */
@OriginatingElement(topLevelClass = ImageEditorActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ImageEditorActivity_GeneratedInjector {
    void injectImageEditorActivity(ImageEditorActivity imageEditorActivity);
}
