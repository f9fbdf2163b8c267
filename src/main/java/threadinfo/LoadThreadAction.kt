package threadinfo

/** Loads the info of the thread [threadId]. */
data class LoadThreadAction(val threadId: String)
