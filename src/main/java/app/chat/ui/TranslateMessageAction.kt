/*
 * A chat action asking to translate the message with the given id; two such actions are equal, and
 * hash alike, exactly when their ids match.
 */
package app.chat.ui

class TranslateMessageAction(val id: String) : ChatAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TranslateMessageAction) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "TranslateMessage(id=$id)"
    }
}
