package helpers

object ValueUtils {
    /**
     * True for a string with at least one non-blank character.
     */
    @JvmStatic
    fun hasText(value: String?): Boolean = !value.isNullOrBlank()
}
