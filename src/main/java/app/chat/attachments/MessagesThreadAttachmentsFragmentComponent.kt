package app.chat.attachments

/** Hilt's MessagesThreadAttachmentsFragment_GeneratedInjector: the screen has no injected fields. */
interface MessagesThreadAttachmentsFragmentComponent
