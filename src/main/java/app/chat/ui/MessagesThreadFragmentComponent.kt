package app.chat.ui

/** Hilt's MessagesThreadFragment_GeneratedInjector: the thread screen has no injected fields. */
interface MessagesThreadFragmentComponent
