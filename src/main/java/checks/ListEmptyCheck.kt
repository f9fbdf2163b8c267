package checks

import utils.isValidId

/** Whether a stored id holds a value: 0 stands for none. */
object ListEmptyCheck {
    /**
     * The rule that 0 means no value lives in isValidId.
     */
    fun hasValue(id: Long): Boolean = id.isValidId()
}
