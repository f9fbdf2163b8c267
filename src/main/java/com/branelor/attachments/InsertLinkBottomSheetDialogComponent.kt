package com.branelor.attachments

/** Hilt's InsertLinkBottomSheetDialog_GeneratedInjector: the sheet has no injected fields. */
interface InsertLinkBottomSheetDialogComponent
