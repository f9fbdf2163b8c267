package app.chat.ui

/** Hilt's ThreadInfoFragment_GeneratedInjector: the thread info screen has no injected fields. */
interface ThreadInfoFragmentComponent
