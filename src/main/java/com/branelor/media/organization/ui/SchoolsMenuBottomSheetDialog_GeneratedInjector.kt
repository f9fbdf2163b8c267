package com.branelor.media.organization.ui

/** Hilt's SchoolsMenuBottomSheetDialog_GeneratedInjector: the sheet has no injected fields. */
interface SchoolsMenuBottomSheetDialog_GeneratedInjector
