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
    @JvmField var valueVisible: Boolean = false
    /** The typed answer of a text input (or a question's extra text). */
    @JvmField var text: String? = null
    @JvmField var maxLength: Int = 0
    var questionNumber: Int = 0
    var sectionId: Int = 0
    var hideSectionIndicator: Boolean = false
    var hidden: Boolean = false
    var required: Boolean = false
    var limit: Int? = null
    var changed: Boolean = false

    /**
     * Base rule: answered once [value] holds non-blank text; subclasses that keep their answer
     * elsewhere override this.
     */
    open fun isAnswered(): Boolean = !value.isNullOrBlank()

    /** A required question still unanswered: the submit marks it with its error card. */
    fun isMissingAnswer(): Boolean = required && !isAnswered()

    /** True while the question still needs an answer before the form is complete. */
    fun validate(): Boolean = isMissingAnswer()
}

/** A page's header. */
class HeaderEntry : SectionItem()

/** A free-text field; its value is the typed text. */
open class ChoiceFormField : SectionItem()

class TextQuestion : ChoiceFormField() {
    var hasFallbackError: Boolean = false
}

/** A field answered with a date (or an acceptance time). */
open class DateFormField : SectionItem()

class AcceptanceQuestion : DateFormField() {
    var acceptedAtTimestamp: String = ""

    /**
     * Answered by the timestamp alone; [value] is not read.
     */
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

    /**
     * With [withTime] the time must be filled too, so a date alone answers only a date-only
     * question.
     */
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
    var expanded: Boolean = false
    var selectedOptions: MutableList<String> = mutableListOf()

    /**
     * Reads the ids in [selectedOptions], not the options' own selected flags.
     */
    override fun isAnswered() = selectedOptions.isNotEmpty()
}

class SingleChoiceQuestion : SelectionState() {
    var selectedOption: String? = null

    /**
     * Only [selectedOption] counts; [selectedOptions] is not read for a single choice.
     */
    override fun isAnswered() = selectedOption != null
}

/** A dropdown whose options the user picks any number of. */
class MultiChoiceItem : SelectionState() {
    /**
     * Reads the options' selected flags, unlike [SelectionState], which reads [selectedOptions].
     */
    override fun isAnswered() = options.any { it.selected }
}

/** A list of choices of which the user picks one. */
class ChoiceItem : SelectionState() {
    val choices: List<Option> get() = options

    override fun isAnswered() = options.any { it.selected }
}

/** A point of a slider's scale: its label and the value it stands for. */
class Step(val label: String, val value: Int)

/** A linear scale answered with the slider; the answer counts once the user touched it. */
class SliderState : SectionItem() {
    var optionOrdering: Int = 0
    var isLast: Boolean = false
    var selectedAnswer: Int = 0
    var maxValue: Int = 0
    var startLabel: String? = null
    var endLabel: String? = null
    var stepsList: List<Step> = emptyList()
    var stops: List<Step> = emptyList()
    var touched: Boolean = false
    /** The answer shows (thumb and value) once the user has moved the slider. */
    val show: Boolean get() = touched

    /**
     * An untouched slider stays unanswered even when [selectedAnswer] already holds a value; once
     * touched, any value counts, 0 included.
     */
    override fun isAnswered() = touched
}

/** A text answer whose unsent text is kept as a draft under the question's id. */
class InputState : SectionItem() {
    /**
     * Reads [text], not [value], so typed text alone satisfies a required input.
     */
    override fun isAnswered() = !text.isNullOrBlank()
}

/** The files attached to the form ([files]), at most [limit]. */
class FilesQuestion(val files: List<java.io.File>) : DateFormField() {
    /**
     * At least one file answers it; [limit] is not checked here.
     */
    override fun isAnswered() = files.isNotEmpty()
}

/** The start time of a section, picked on the clock. */
class StartTimeQuestion : SectionItem() {
    var isQuestionnaire: Boolean = false
    var icon: String? = null
}
