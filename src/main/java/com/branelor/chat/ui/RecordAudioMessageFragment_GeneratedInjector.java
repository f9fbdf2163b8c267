package com.branelor.chat.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a RecordAudioMessageFragment.
 */
@OriginatingElement(topLevelClass = RecordAudioMessageFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface RecordAudioMessageFragment_GeneratedInjector {
    void injectRecordAudioMessageFragment(RecordAudioMessageFragment recordAudioMessageFragment);
}
