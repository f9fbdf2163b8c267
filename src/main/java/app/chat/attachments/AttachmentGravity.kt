package app.chat.attachments

/** Which side a message's attachments sit on: END for the user's own messages. */
enum class AttachmentGravity {
    /**
     * START is the side for every message that is not the user's own.
     */
    START,
    END
}
