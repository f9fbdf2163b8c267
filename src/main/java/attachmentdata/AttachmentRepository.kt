package attachmentdata

/**
 * Attachments stored on the server.
 */
class AttachmentRepository(
    private val api: AttachmentApi
)
