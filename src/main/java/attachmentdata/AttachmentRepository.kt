package attachmentdata

/**
 * The attachments stored on the server, reached through [api].
 */
class AttachmentRepository(private val api: AttachmentApi)
