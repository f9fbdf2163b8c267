package numbers

import extensions.orZero

object ListEmptyCheck {
    /** A missing number reads as 0. */
    @JvmStatic
    fun orZero(value: Int?): Int = value.orZero()
}
