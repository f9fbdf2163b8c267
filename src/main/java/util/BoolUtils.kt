package util

object BoolUtils {
    /**
     * Null counts as false.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true
}
