package stream

/**
 * The kinds of posts the streams endpoint filters by; the name is sent as it is.
 */
enum class StreamType {
    /**
     * The name is the query value, so renaming a constant changes the request.
     */
    STREAM_TYPE_UNSPECIFIED,
    STREAM_TYPE_ANNOUNCEMENT,
    STREAM_TYPE_CLASSWORK
}
