package models

/**
 * An item of an online form: a question or a page's header. The question bindings read the
 * shared fields (title, note, value...); each question type adds what its holder asks for.
 */
open class SectionItem {
    @JvmField var id: String = ""
    @JvmField var title: String? = null
    @JvmField var note: String? = null
    @JvmField var showNote: Boolean = false
    @JvmField var value: String? = null
    @JvmField var secondValue: String? = null
    @JvmField var maxLength: Int = 0
    var questionNumber: Int = 0
    var sectionId: Int = 0
    var hideSectionIndicator: Boolean = false
    var hidden: Boolean = false
    var required: Boolean = false
    var limit: Int? = null
    var changed: Boolean = false

    open fun isAnswered(): Boolean = !value.isNullOrBlank()

    /** A required question still unanswered: the submit marks it with its error card. */
    fun isSelectable(): Boolean = required && !isAnswered()

    /** True while the question still needs an answer before the form is complete. */
    fun validate(): Boolean = isSelectable()
}

/** A page's header. */
class HeaderEntry : SectionItem()

/** A free-text field; its value is the typed text. */
open class ChoiceFormField : SectionItem()

class TextQuestion : ChoiceFormField() {
    var hasFallbackError: Boolean = false
}

/** A field answered with a date (or an acceptance time). */
open class DateFormField : SectionItem() {
    var text: String? = null
}

class AcceptanceQuestion : DateFormField() {
    var acceptedAtTimestamp: String = ""

    override fun isAnswered() = acceptedAtTimestamp.isNotEmpty()
}

/** The acceptance the user gave to an acceptance question. */
class AcceptanceResponse {
    var id: String = ""
    var dateTime: String = ""
    var isAccepted: Boolean = false
    var fullName: String = ""
}

/** A date question, with a time when [withTime]; the date is kept as epoch milliseconds. */
class DateTimeQuestion(val withTime: Boolean = false) : SectionItem() {
    var date: String = ""
    var time: String = ""
    var selectedTime: String = ""

    override fun isAnswered() = date.isNotEmpty() && (!withTime || time.isNotEmpty())
}

class Option(val id: String, val text: String) {
    var selected: Boolean = false
}

/** A question answered by picking among [options]. */
open class SelectionState : SectionItem() {
    var options: List<Option> = emptyList()
    var optionOrdering: Int = 0
    var isLast: Boolean = false
    var text: String? = null
    var expanded: Boolean = false
    var selectedOptions: MutableList<String> = mutableListOf()

    override fun isAnswered() = selectedOptions.isNotEmpty()
}

class SingleChoiceQuestion : SelectionState() {
    var selectedOption: String? = null

    override fun isAnswered() = selectedOption != null
}
