package app.streams

/**
 * The screens whose views are reported to the badges; [value] names the screen.
 */
enum class ScreenType(val value: String) {
    /**
     * Reports use value, so renaming the constant leaves the reported name "stream".
     */
    STREAM("stream")
}
