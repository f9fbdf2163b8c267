package posts

/**
 * The tabs of the class stream: every post, the announcements or the classwork.
 */
enum class PostFilter {
    /**
     * The default value, not one of the three tabs above.
     */
    FILTER_UNSPECIFIED,
    ALL_POSTS,
    ANNOUNCEMENTS,
    CLASSWORK
}
