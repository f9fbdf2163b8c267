package app.chat.attachments

/** The attachments screen's arguments under the name its fragment reads them by. */
typealias ThreadAttachmentsFragmentArgs = MessagesThreadAttachmentsFragmentArgs
