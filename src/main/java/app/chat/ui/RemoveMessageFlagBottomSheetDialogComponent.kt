package app.chat.ui

/** Hilt's RemoveMessageFlagBottomSheetDialog_GeneratedInjector: the sheet has no injected fields. */
interface RemoveMessageFlagBottomSheetDialogComponent
