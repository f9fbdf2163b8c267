package chat

/** The new thread was created and its screen shown. */
object ThreadCreatedEvent
