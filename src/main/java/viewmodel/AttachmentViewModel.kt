package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.branelor.attachments.ui.models.AttachmentUI
import common.BaseViewModel2
import common.ResourceBoolean
import formsdata.AnswerDTO
import formsdata.FormDTO
import formsdata.QuestionDTO
import formsdata.SubmissionDTO
import formsdomain.FormDetailsDelegate
import formsdomain.FormDetailsUseCase
import formsdomain.FormsUseCase
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.forms.input.RoomsSection
import models.AcceptanceQuestion
import models.AcceptanceResponse
import models.ChoiceFormField
import models.ChoiceItem
import models.FilesQuestion
import models.InputState
import models.MultiChoiceItem
import models.SliderState
import models.StartTimeQuestion
import models.Step
import models.DateTimeQuestion
import models.HeaderEntry
import models.Option
import models.SectionItem
import models.SelectionState
import models.SingleChoiceQuestion
import models.TextQuestion
import section.SectionSettingsUseCase
import fileprovider.ExternalFileProvider

/** An item of the form at its position in the list. */
data class SectionKey(val item: SectionItem, val position: Int)

/** A position whose answer waits for its e-mail check. */
class EmailCheckKey(val position: Int)

/** The privacy policy document the footer opens. */
data class DocumentStreamJob(val url: String, val title: String)

/** The e-mail answers the server refused, by position; empty when every one is valid. */
data class EmailValidation(val invalid: List<Int>)

/**
 * The online form screen's view model: the form's questions, the answers and their files.
 */
class AttachmentViewModel(
    private val fileProvider: ExternalFileProvider,
    private val sectionSettingsUseCase: SectionSettingsUseCase,
    private val formDetailsUseCase: FormDetailsUseCase,
    private val formsUseCase: FormsUseCase,
    private val formDetailsDelegate: FormDetailsDelegate,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel2() {

    /**
     * The screen's form, read from saved state. When it is null, refresh, submitForms and
     * uploadFiles return without doing anything.
     */
    val form: FormDTO? = savedStateHandle["attachmentSerializable"]
    var title = ""
    var subTitle = ""
    var brandColor = ""
    val privacyPolicyUrl = "https://www.branelor.com/privacy"
    val privacyPolicyTitle = "Privacy policy"

    /** The form's items, page headers included, in the order the list shows them. */
    val formPages = MutableStateFlow<List<SectionItem>>(emptyList())
    /** The items a submit found unanswered; null before the first submit. */
    val attemptToSubmitForm = MutableStateFlow<List<SectionKey>?>(null)
    /**
     * Every new non-empty list here starts an e-mail check through the collector in init. An empty
     * list starts none.
     */
    val pendingChoiceKeys = MutableStateFlow<List<EmailCheckKey>>(emptyList())
    val selection = MutableStateFlow<Map<Int, SectionItem>?>(emptyMap())
    val systemResponse = mutableListOf<AcceptanceResponse>()
    /** The e-signatures' answers to the acceptance questions, as the rooms form's retry names them. */
    val answers get() = systemResponse
    /** Files attached to the form, uploaded with it. */
    val attachments = mutableListOf<File>()
    /** The files question's "x of y": files attached, of those it takes. */
    val selectedCount get() = attachments.size
    /**
     * Set while a files question is built, to its maxFiles or 0 when it has none.
     */
    var totalCount = 0
    /** The text inputs' drafts, by question id. */
    val drafts = RoomsSection(viewModelScope)
    /**
     * Becomes true only after a send whose submit returns no message.
     */
    val submissionState = MutableStateFlow(false)
    /**
     * Stays null until the first e-mail check finishes.
     */
    val emailValidation = MutableStateFlow<EmailValidation?>(null)
    val progressBar = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    val navigationEvent = MutableLiveData<ResourceBoolean<SectionKey>>()
    val missingSectionsEvent = MutableLiveData<ResourceBoolean<Boolean>>()
    val missingFilesEvent = MutableLiveData<ResourceBoolean<Boolean>>()
    val documentEvent = MutableLiveData<ResourceBoolean<DocumentStreamJob>>()
    val menuAttachments = MutableLiveData<ResourceBoolean<Boolean>>()
    val attachItem = MutableLiveData<ResourceBoolean<File>>()
    val chooseFromLibrary = MutableLiveData<ResourceBoolean<Boolean>>()
    val takePhoto = MutableLiveData<ResourceBoolean<Boolean>>()
    val onSelectImageFile = MutableLiveData<ResourceBoolean<Boolean>>()

    /**
     * The form loads as soon as the view model is built.
     */
    init {
        refresh()
        // StateFlow drops a value equal to the current one. EmailCheckKey compares by identity, so
        // a list of new keys always starts a check.
        viewModelScope.launch { pendingChoiceKeys.collect { if (it.isNotEmpty()) validateEmails(it) } }
    }

    fun refresh() {
        // With no form, formPages stays empty.
        val id = form?.id ?: return
        viewModelScope.launch {
            progressBar.value = true
            val details = formDetailsUseCase(id)
            // Null details give an empty colour and an empty page list.
            brandColor = details?.brandColor.orEmpty()
            // Questions are numbered across all pages and headers are not counted. Pages of 2 and
            // 3 questions give numbers 1 to 5 in a list of 7 items.
            var number = 0
            formPages.value = details?.pages.orEmpty().flatMap { page ->
                listOf(HeaderEntry().apply { title = page.title }) + page.questions.map { question(it, ++number) }
            }
            progressBar.value = false
        }
    }

    private fun question(dto: QuestionDTO, number: Int): SectionItem {
        // A type not listed here becomes a TextQuestion.
        val item = when (dto.type) {
            "acceptance" -> AcceptanceQuestion()
            "date" -> DateTimeQuestion()
            "date_time" -> DateTimeQuestion(withTime = true)
            "single_choice" -> SingleChoiceQuestion()
            "multiple_choice" -> SelectionState()
            "dropdown" -> MultiChoiceItem()
            "choice_list" -> ChoiceItem()
            "slider" -> SliderState().apply {
                // A missing maxValue gives 0. The range 1..0 is then empty, so the slider has no
                // steps.
                maxValue = dto.maxValue ?: 0
                startLabel = dto.startLabel
                endLabel = dto.endLabel
                // A maxValue of 5 gives the steps "1" to "5" with values 1 to 5.
                stepsList = (1..maxValue).map { Step(it.toString(), it) }
                stops = stepsList
                optionOrdering = number
            }
            "text_input" -> InputState().apply { text = drafts.drafts[dto.id]?.text }
            "start_time" -> StartTimeQuestion()
            "files" -> FilesQuestion(attachments).apply { limit = dto.maxFiles; totalCount = dto.maxFiles ?: 0 }
            else -> TextQuestion()
        }
        // These fields apply to every question type. The note shows only when it is neither null
        // nor empty, and a missing maxLength becomes 0.
        return item.apply {
            id = dto.id
            title = dto.title
            note = dto.note
            showNote = !dto.note.isNullOrEmpty()
            required = dto.required
            maxLength = dto.maxLength ?: 0
            questionNumber = number
            // Only multiple_choice builds a SelectionState, so only that type takes its options
            // from the DTO.
            if (this is SelectionState) {
                options = dto.options.orEmpty().map { Option(it.id, it.text) }
                optionOrdering = number
            }
        }
    }

    /** The answer the server gets for [item]. */
    fun answer(item: SectionItem): Any? = when (item) {
        is AcceptanceQuestion -> item.acceptedAtTimestamp
        is DateTimeQuestion -> if (item.withTime) "${item.date} ${item.time}" else item.date
        is SingleChoiceQuestion -> item.selectedOption
        is ChoiceItem -> item.options.find { it.selected }?.id
        is MultiChoiceItem -> item.options.filter { it.selected }.map { it.id }
        is SliderState -> item.selectedAnswer
        is InputState -> item.text
        is FilesQuestion -> item.files.map { it.name }
        is SelectionState -> item.selectedOptions
        else -> item.value
    }

    /** The e-signature's "Approved" result: the acceptance question at [position] is accepted. */
    fun approve(questionId: String, approvedAt: String) {
        // Any earlier response for this question is dropped, so each question keeps at most one.
        systemResponse.removeAll { it.id == questionId }
        systemResponse += AcceptanceResponse().apply {
            id = questionId
            dateTime = approvedAt
            isAccepted = true
        }
        // The timestamp goes on the item as well, because answer() reads it from there. If no item
        // has this id, only systemResponse changes.
        formPages.value.filterIsInstance<AcceptanceQuestion>().find { it.id == questionId }?.acceptedAtTimestamp = approvedAt
    }

    /**
     * Positions index formPages as a whole, page headers included.
     */
    private suspend fun validateEmails(keys: List<EmailCheckKey>) {
        progressBar.value = true
        val items = formPages.value
        // A position is invalid when the server rejects its value. A missing value is sent as
        // empty.
        emailValidation.value = EmailValidation(keys.map { it.position }.filterNot {
            formsUseCase.validateEmail(items[it].value.orEmpty())
        })
        // Each checked TextQuestion gets its error flag set or cleared. Items of other types are
        // left as they are.
        keys.forEach { (items[it.position] as? TextQuestion)?.hasFallbackError = it.position in emailValidation.value!!.invalid }
        progressBar.value = false
    }

    fun openDocument(job: DocumentStreamJob) {
        documentEvent.value = ResourceBoolean(job)
    }

    /** Uploads the attached files, then sends the answers with them. */
    suspend fun uploadFiles() {
        // With no form, nothing is uploaded and the progress bar is not shown.
        val id = form?.id ?: return
        progressBar.value = true
        // Files are uploaded in order. One whose upload returns null is left out, and the rest are
        // still sent.
        val files = attachments.mapNotNull { formDetailsDelegate.upload(id, it) }
        // send hides the progress bar again.
        send(id, files)
    }

    /** The position of the files question whose file was removed last. */
    val attachmentRemoved = MutableLiveData<Int>()

    /** Takes the attached file [item] off the form; [sourceType] is the position of its files question. */
    fun removeAttachments(item: AttachmentUI, sourceType: Int) {
        // Files are matched by path against the attachment's id, and every file with that path is
        // removed.
        attachments.removeAll { it.path == item.id }
        attachmentRemoved.value = sourceType
    }

    /** Sends the answers as they are. */
    fun submitForms() {
        val id = form?.id ?: return
        // Sends no file names at all, not even those of files already attached.
        viewModelScope.launch { send(id, emptyList()) }
    }

    private suspend fun send(id: String, files: List<String>) {
        // Headers and unanswered items are left out of the submission.
        val answers = formPages.value.filter { it !is HeaderEntry && it.isAnswered() }.map { AnswerDTO(it.id, answer(it)) }
        val message = formDetailsDelegate.submit(id, SubmissionDTO(answers, files))
        progressBar.value = false
        // A null message means the submit succeeded. Any message is shown as the error.
        if (message == null) submissionState.value = true else error.value = message
    }
}
