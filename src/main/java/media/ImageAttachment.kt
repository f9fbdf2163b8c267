package media

/**
 * An image picked to attach, with the alternative text the user gave it.
 */
data class ImageAttachment(val altText: String?)
