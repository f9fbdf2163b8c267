package attachmentdata

/**
 * The server's attachment endpoints (Retrofit).
 */
interface AttachmentApi
