package app.streams

import announcements.PendingPost

/**
 * What happened to a post of the stream, for the list to show.
 */
sealed interface PostEvent

/** A translation of [post] was asked for. */
data class PostStateAction(val post: PendingPost) : PostEvent

/** [post] changed: its translation arrived or is shown or hidden. */
data class PostUpdateAction(val post: PendingPost) : PostEvent

/** Translating [post] failed with [error]. */
data class Failure(val post: PendingPost, val error: Throwable?) : PostEvent
