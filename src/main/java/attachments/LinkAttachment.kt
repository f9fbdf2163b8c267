package attachments

/**
 * A link picked to attach.
 */
class LinkAttachment
