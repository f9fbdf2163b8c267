package filter

/** The notification center's activity filters; [key] is how the server names each. */
enum class ActivityFilter(val key: String) {
    /**
     * Empty key; also what of() returns for any key it does not know.
     */
    ACTIVITY_FILTER_UNSPECIFIED(""),
    ACTIVITY_FILTER_STUDENT("student"),
    ACTIVITY_FILTER_UNREAD("unread");

    companion object {
        /** An unknown or empty key is the unspecified filter. */
        fun of(key: String) = entries.firstOrNull { it.key == key } ?: ACTIVITY_FILTER_UNSPECIFIED
    }
}
