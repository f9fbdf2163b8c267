package app.chat.ui

/** Hilt's ReportMessageFragment_GeneratedInjector: the report screen has no injected fields. */
interface ReportMessageFragmentComponent
