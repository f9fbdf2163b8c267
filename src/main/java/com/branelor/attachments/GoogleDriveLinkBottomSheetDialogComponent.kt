package com.branelor.attachments

/** Hilt's GoogleDriveLinkBottomSheetDialog_GeneratedInjector: the sheet has no injected fields. */
interface GoogleDriveLinkBottomSheetDialogComponent
