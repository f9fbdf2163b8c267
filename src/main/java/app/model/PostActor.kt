package app.model

/**
 * Who posted: the initial shown in the avatar and the name.
 */
class PostActor(@JvmField val initial: String?, @JvmField val displayName: String?)
