package com.branelor.attachments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Implemented by the fragment component: sets the @Inject fields of an AttachmentsBottomSheetDialog.
 */
@OriginatingElement(topLevelClass = AttachmentsBottomSheetDialog.class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AttachmentsBottomSheetDialog_GeneratedInjector {
    /**
     * Hilt_AttachmentsBottomSheetDialog calls this once per instance, from whichever onAttach runs
     * first, guarded by its injected flag.
     */
    void injectAttachmentsBottomSheetDialog(AttachmentsBottomSheetDialog attachmentsBottomSheetDialog);
}
