/*
 * Enum whose constants act as key selectors. invoke casts its argument for each constant and
 * returns one of these: a recipient item key, a role rank, a full name, or whether a thread type
 * differs from ExistingThread.
 */
package app.chat.ui

import com.branelor.chat.ui.models.RecipientUI
import recipients.RecipientItem

private enum class RecipientSortKeys {
    KEY_SELECTOR, ROLE_ORDER, NAME_ORDER, NOT_EXISTING;

    /**
     * Ranks are educator -1, teacher 0 and any other role 1. Every constant other than ROLE_ORDER
     * returns fullName.
     */
    fun sortKey(recipient: RecipientUI): Comparable<*>? = when (this) {
        // Сначала educator, затем teacher, остальные роли в конце
        ROLE_ORDER -> when (recipient.role) {
            "teacher" -> 0
            "educator" -> -1
            else -> 1
        }
        else -> recipient.fullName
    }

    /**
     * Each branch casts without a check, so an argument of the wrong type throws
     * ClassCastException.
     */
    fun invoke(value: Any?): Any? = when (this) {
        KEY_SELECTOR -> (value as RecipientItem).key()
        ROLE_ORDER -> sortKey(value as RecipientUI)
        NAME_ORDER -> sortKey(value as RecipientUI)
        NOT_EXISTING -> (value as ThreadType) != ThreadType.ExistingThread
    }
}
