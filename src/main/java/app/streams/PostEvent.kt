package app.streams

/**
 * What happened to a post of the stream, for the list to show.
 */
sealed interface PostEvent
