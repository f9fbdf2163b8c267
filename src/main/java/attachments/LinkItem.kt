package attachments

/**
 * A link added to the attachments sheet.
 */
class LinkItem
