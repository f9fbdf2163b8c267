package com.branelor.attachments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of a AttachmentViewerFragment.
 */
@OriginatingElement(topLevelClass = AttachmentViewerFragment.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AttachmentViewerFragment_GeneratedInjector {
    /**
     * Hilt_AttachmentViewerFragment calls this once per instance, from whichever onAttach runs
     * first, guarded by its injected flag.
     */
    void injectAttachmentViewerFragment(AttachmentViewerFragment attachmentViewerFragment);
}
