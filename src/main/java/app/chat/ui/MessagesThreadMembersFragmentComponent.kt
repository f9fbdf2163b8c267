package app.chat.ui

/** Hilt's MessagesThreadMembersFragment_GeneratedInjector: the members screen has no injected fields. */
interface MessagesThreadMembersFragmentComponent
