/*
 * Drives the forms feature through its screens under Robolectric, from the list to a form's
 * questions and out to what the FormsStandIn area records. Each test signs in with openForms,
 * opens a form by its list title with openForm, works question rows through their view holders,
 * and then checks the form's view model or the submissions and uploads that `forms` holds.
 * `requireAnswer` edits the form list in `forms`, so tests call it before openForms for the change
 * to reach the loaded form. `row` scrolls before it reads a holder, and `submit` clicks the footer
 * row that follows the last form item.
 */
package com.branelor.media.forms

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.os.SystemClock
import android.view.MotionEvent
import com.google.android.material.timepicker.MaterialTimePicker
import app.ui.section.AcceptanceQuestionViewHolder
import app.ui.section.ActionHolder
import app.ui.section.DateTimeQuestionViewHolder
import app.ui.section.DropdownViewHolder
import app.ui.section.SliderViewHolder
import app.ui.section.TextInputHolder
import app.ui.section.TextQuestionViewHolder
import com.google.android.material.textfield.TextInputLayout
import common.ResourceBoolean
import models.AcceptanceQuestion
import models.DateTimeQuestion
import models.MultiChoiceItem
import models.Option
import models.SliderState
import java.io.File
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.forms.ui.details.RoomsFormsDetailsFragment
import com.branelor.forms.ui.details.answeroptions.ESignatureDisclosureAgreementFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.formsv2.details.FormV2DetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.FormsStandIn

/**
 * RobolectricTestRunner runs these tests on the JVM against Robolectric's Android framework, so
 * views, fragments, dialogs and toasts can be driven and read without a device.
 */
@RunWith(RobolectricTestRunner::class)
class FormsTest : AppRun() {

    /**
     * A getter, so each read goes back to standIn.areas. single() throws when there is no
     * FormsStandIn or more than one, which fails the test instead of picking one.
     */
    private val forms get() = standIn.areas.filterIsInstance<FormsStandIn>().single()

    /** Signs in as a student and opens the forms list from the app's navigation. */
    private fun openForms(): MainActivity = openFeature("student@school.example", "Forms").apply {
        // rowTexts and the first test read rows by child index, so this waits until all three rows
        // are laid out as children of the list.
        await { (screen() as? FormsFragment)?.binding?.rvForms?.childCount == 3 }
    }

    /**
     * Gives one list per laid-out row, holding that row's child texts in order, e.g. ["Club
     * sign-up", "Closed"]. Every child of a row is cast to TextView, so a row holding any other
     * view throws ClassCastException. Rows not laid out are not listed.
     */
    private fun MainActivity.rowTexts(list: RecyclerView) = (0 until list.childCount).map { row ->
        (list.getChildAt(row) as android.view.ViewGroup).let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }
    }

    /**
     * Finds the list row whose first text equals the title, clicks it and hands back the opened
     * details screen.
     */
    private fun MainActivity.openForm(title: String): FormV2DetailsFragment {
        val list = findViewById<RecyclerView>(R.id.rvForms)
        // When no row title matches, indexOfFirst gives -1 and getChildAt(-1) yields null, so
        // performClick throws and the test fails at this line.
        list.getChildAt(rowTexts(list).indexOfFirst { it[0] == title }).performClick()
        // The wait ends only once formPages holds at least one item, so `row` and `submit` calls
        // that follow find a populated adapter.
        await { (screen() as? FormV2DetailsFragment)?.viewModel?.formPages?.value?.isNotEmpty() == true }
        return screen() as FormV2DetailsFragment
    }

    /** The row of the form item at [position], scrolled into view. */
    private fun FormV2DetailsFragment.row(position: Int): RecyclerView.ViewHolder {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the list is scrolled first and the holder is read only after the wait sees it bound.
        binding.rvFormItems.scrollToPosition(position)
        await { binding.rvFormItems.findViewHolderForAdapterPosition(position) != null }
        return binding.rvFormItems.findViewHolderForAdapterPosition(position)!!
    }

    /** The server marks question [questionId] of form [formId] as required. */
    private fun requireAnswer(formId: String, questionId: String) {
        // An id missing from forms.forms gives -1, and the indexed access below then throws
        // IndexOutOfBoundsException.
        val index = forms.forms.indexOfFirst { it.id == formId }
        // Rebuilds the form with copy, setting required = true only on the question whose id
        // matches and leaving every other page and question as it was.
        forms.forms[index] = forms.forms[index].let { form -> form.copy(pages = form.pages.map { page ->
            page.copy(questions = page.questions.map { if (it.id == questionId) it.copy(required = true) else it }) }) }
    }

    /**
     * The footer row sits at the position after the last form item: with 10 items at positions 0
     * to 9, the submit button is in row 10. The cast fails if that row is not an ActionHolder.
     */
    private fun FormV2DetailsFragment.submit() {
        (row(viewModel.formPages.value.size) as ActionHolder).binding.submitButton.performClick()
        idle()
    }

    /** Job 1: the list shows the user's forms with their states; the overlay menu filters them. */
    @Test
    fun theFormsListShowsEachFormsStateAndTheOverlayMenuFiltersThem() {
        // The expected rows below come in the list's order, two texts per row: the title, then the
        // state.
        val activity = openForms()
        val list = activity.findViewById<RecyclerView>(R.id.rvForms)
        assertEquals(
            listOf(listOf("Field trip permission", "Open"), listOf("Lunch survey", "Open"), listOf("Club sign-up", "Closed")),
            activity.rowTexts(list),
        )

        // The menu button opens the overlay, and the filter is picked inside it.
        activity.click(R.id.menuButton)
        await { activity.findViewById<View>(R.id.overlay).visibility == View.VISIBLE }
        activity.click(R.id.filterOpen)

        // Picking a filter hides the overlay, and only then are the rows compared.
        await { activity.findViewById<View>(R.id.overlay).visibility == View.GONE }
        // Only the two open forms stay, and the menu button now shows the chosen filter's name.
        assertEquals(listOf("Field trip permission", "Lunch survey"), activity.rowTexts(list).map { it[0] })
        assertEquals("Open", activity.findViewById<TextView>(R.id.menuButton).text.toString())
    }

    /**
     * Jobs 2-4: the form shows its close date and description; the user answers, signs the
     * acceptance on the e-signature screen and sends the form from the footer: the e-mail answer is
     * checked, the stand-in keeps the answers and the screen closes back to the list.
     */
    @Test
    fun aFilledInFormIsSignedSentAndClosed() {
        // Positions used below on this form: 1 and 3 are text questions, 2 is a single choice and
        // 7 is the acceptance.
        val activity = openForms()
        val form = activity.openForm("Field trip permission")
        assertTrue(form.binding.closeDateLayout.isShown)
        assertEquals("Read the trip details first.", form.binding.tvFormDescription.text.toString())

        (form.row(1) as TextQuestionViewHolder).binding.valueInput.setText("Ana Lopez")
        val choice = form.row(2).itemView.findViewById<android.widget.RadioGroup>(R.id.single_choice_options)
        // Clicks the second radio button, whose answer is sent under "size" as "m".
        choice.getChildAt(1).performClick()
        (form.row(3) as TextQuestionViewHolder).binding.valueInput.setText("mum@home.example")

        // The agree button opens the e-signature screen, and its primary button accepts and
        // returns to the form.
        form.row(7).itemView.findViewById<View>(R.id.agree_button).performClick()
        await { activity.screen() is ESignatureDisclosureAgreementFragment }
        activity.click(R.id.primary_button)
        await { activity.screen() is FormV2DetailsFragment }
        // Row 7 is read again after the return, so the checks see the holder as bound now rather
        // than the one clicked before.
        val signed = form.row(7).itemView
        assertTrue(signed.findViewById<View>(R.id.answer_layout).isShown)
        assertTrue(!signed.findViewById<View>(R.id.agree_button).isShown)

        form.submit()

        // Both conditions are awaited together: the list screen is back, and a submission has been
        // recorded.
        await { activity.screen() is FormsFragment && forms.submissions.isNotEmpty() }
        val sent = forms.submissions.single()
        assertEquals("Ana Lopez", sent.answers["name"])
        assertEquals("m", sent.answers["size"])
        assertEquals("mum@home.example", sent.answers["contact"])
        // The consent answer is a UTC timestamp with whole seconds and a trailing Z, checked by
        // shape only, since its value depends on when the test runs.
        assertTrue((sent.answers["consent"] as String).matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ")))
    }

    /**
     * Job 5: a closed form opens in the rooms form screen with its questions; pulling the list down
     * drops the answers and shows the form as the server holds it now.
     */
    @Test
    fun aClosedFormOpensInTheRoomsFormScreenAndPullingDownReloadsIt() {
        // A closed form opens in RoomsFormsDetailsFragment rather than FormV2DetailsFragment, so
        // openForm cannot be used here.
        val activity = openForms()
        val list = activity.findViewById<RecyclerView>(R.id.rvForms)
        list.getChildAt(activity.rowTexts(list).indexOfFirst { it[0] == "Club sign-up" }).performClick()
        await { (activity.screen() as? RoomsFormsDetailsFragment)?.binding?.rvFormItems?.findViewHolderForAdapterPosition(1) != null }
        val screen = activity.screen() as RoomsFormsDetailsFragment
        val club = screen.binding.rvFormItems.findViewHolderForAdapterPosition(1) as TextQuestionViewHolder
        club.binding.valueInput.setText("Chess")
        // Typing writes straight into formPages[1].value, with no submit needed.
        assertEquals("Chess", screen.viewModel.formPages.value[1].value)
        // Replaces the club form after the screen has loaded it, so only a reload can show the new
        // pages: one page of two text questions.
        val index = forms.forms.indexOfFirst { it.id == "club" }
        forms.forms[index] = forms.forms[index].copy(pages = listOf(FormsStandIn.Page("Club", listOf(
            FormsStandIn.Question("club", "text", "Club"), FormsStandIn.Question("day", "text", "Day")))))

        // Gets SwipeRefreshLayout's private mListener by reflection and calls onRefresh on it
        // directly, which is what a finished pull-down gesture triggers.
        val refresh = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(screen.binding.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()

        // Three items are one at position 0 plus the two new questions. The refresh indicator must
        // also have stopped.
        await { screen.viewModel.formPages.value.size == 3 && !screen.binding.swipeRefresh.isRefreshing }
        // drop(1) skips position 0, so the remaining titles are those of the new questions.
        assertEquals(listOf("Club", "Day"), screen.viewModel.formPages.value.drop(1).map { it.title })
        // The typed answer did not survive the reload: every item's value is null or empty.
        assertTrue(screen.viewModel.formPages.value.all { it.value.isNullOrEmpty() })
    }

    /** Job 4: cancelling the e-signature returns nothing; the question stays to be accepted. */
    @Test
    fun cancellingTheESignatureLeavesTheQuestionUnaccepted() {
        val activity = openForms()
        val form = activity.openForm("Field trip permission")
        form.row(7).itemView.findViewById<View>(R.id.agree_button).performClick()
        await { activity.screen() is ESignatureDisclosureAgreementFragment }

        // The secondary button leaves the e-signature screen without accepting.
        activity.click(R.id.secondary_button)

        await { activity.screen() is FormV2DetailsFragment }
        assertTrue(form.row(7).itemView.findViewById<View>(R.id.agree_button).isShown)
        // No answer is stored, and the accept button is shown again on row 7.
        assertTrue(form.viewModel.answers.isEmpty())
    }

    /** Job 3: a submit with required questions unanswered marks them and goes to the first. */
    @Test
    fun submittingMarksEachUnansweredRequiredQuestionAndSendsNothing() {
        val form = openForms().openForm("Field trip permission")

        // Nothing is answered, so all three required questions of this form count as missing.
        form.submit()

        // attemptToSubmitForm lists the missing required questions by adapter position. Row 3 is
        // not among them, so it shows no error.
        assertEquals(listOf(1, 2, 7), form.viewModel.attemptToSubmitForm.value!!.map { it.position })
        assertTrue(form.row(1).itemView.findViewById<View>(R.id.question_error).isShown)
        assertTrue(!form.row(3).itemView.findViewById<View>(R.id.question_error).isShown)
        assertTrue(forms.submissions.isEmpty())
    }

    /** The toolbar's send asks first while required answers are missing; confirming closes the form. */
    @Test
    fun sendingFromTheToolbarWithRequiredAnswersMissingAsksFirst() {
        // Only the name is answered below, so the required questions at positions 2 and 7 stay
        // unanswered.
        val activity = openForms()
        val form = activity.openForm("Field trip permission")
        (form.row(1) as TextQuestionViewHolder).binding.valueInput.setText("Ana Lopez")

        // btnSubmit is the toolbar's send button, not the footer row that `submit` uses.
        activity.click(R.id.btnSubmit)

        // The question is asked in a dialog: the form stays open until its positive button is
        // clicked, and that button closes the form without sending it.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(form.getString(R.string.form_exit_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(activity.screen() is FormV2DetailsFragment)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await { activity.screen() is FormsFragment }
        assertTrue(forms.submissions.isEmpty())
    }

    /** ClickHandler's rules: nothing answered and nothing required is "missing sections". */
    @Test
    fun sendingAFormWithNothingAnsweredAsksForAnswers() {
        // Nothing on this form is answered, and submitting it gives a toast and sends nothing.
        val form = openForms().openForm("Lunch survey")

        form.submit()

        assertEquals(form.getString(R.string.form_missing_sections), ShadowToast.getTextOfLatestToast())
        assertTrue(forms.submissions.isEmpty())
    }

    /** A multiple-choice answer: the selector opens the options; the picked ones are sent, in order. */
    @Test
    fun aMultipleChoiceAnswerIsSentWithThePickedOptions() {
        val form = openForms().openForm("Lunch survey")
        // The selector opens the option list, and idle() lets it lay out before its children are
        // read.
        form.row(2).itemView.findViewById<View>(R.id.multi_choice_selector).performClick()
        idle()
        val options = form.row(2).itemView.findViewById<android.view.ViewGroup>(R.id.multi_choice_options)
        assertTrue(options.isShown)
        // The third option is clicked before the first. The sent answer is checked as an exact
        // JSON array string.
        options.getChildAt(2).performClick()
        options.getChildAt(0).performClick()

        form.submit()

        await { forms.submissions.isNotEmpty() }
        assertEquals("[\"mon\",\"wed\"]", forms.submissions.single().answers["days"])
    }

    /** Picked times are kept as the 12-hour clock shows them, 12 AM being midnight. */
    @Test
    fun pickedTimesReadOnTheTwelveHourClock() {
        // Hours run without a leading zero and 0 reads as 12 AM. Noon (12, 0) reads as 12:00 PM,
        // and (23, 59) as 11:59 PM.
        assertEquals(listOf("12:05 AM", "9:30 AM", "12:00 PM", "11:59 PM"),
            listOf(0 to 5, 9 to 30, 12 to 0, 23 to 59).map { timeformat.TimeFormatter.format(it.first, it.second) })
    }

    /** An e-mail answer the server refuses shows its error on the question; nothing is sent. */
    @Test
    fun aRefusedEmailAnswerShowsItsError() {
        val form = openForms().openForm("Lunch survey")
        (form.row(1) as TextQuestionViewHolder).binding.valueInput.setText("not@an-address")

        form.submit()
        // The refusal arrives through emailValidation, so the row is checked only once that value
        // is set.
        await { form.viewModel.emailValidation.value != null }

        val error = form.row(1).itemView.findViewById<TextView>(R.id.error_message_text_view)
        assertTrue(error.isShown)
        // The row shows fallback_error_message, and nothing is sent.
        assertEquals(form.getString(R.string.fallback_error_message), error.text.toString())
        assertTrue(forms.submissions.isEmpty())
    }

    /** A slider answer: dragging the thumb shows the value over it, and the picked point is sent. */
    @Test
    fun aSliderAnswerShowsItsValueAndIsSent() {
        val form = openForms().openForm("Lunch survey")
        val row = form.row(4) as SliderViewHolder
        assertEquals(listOf("Not at all", "Very much"), listOf(row.binding.titleText.text.toString(), row.binding.subtitleText.text.toString()))
        // Before any answer, only the two end labels show and the value label is hidden.
        assertTrue(!row.binding.valueText.isShown)

        val slider = row.binding.slider
        // Maps a point from 1 to 5 onto the track: point 1 sits at trackSidePadding and each step
        // adds a quarter of trackWidth. Point 4, for example, is trackSidePadding + 3 * trackWidth
        // / 4.
        val x = { value: Int -> slider.trackSidePadding + (value - 1) * slider.trackWidth / 4f }
        val time = SystemClock.uptimeMillis()
        // Presses at point 1, then moves to point 4 and lifts there. All three events share one
        // timestamp and sit at the slider's vertical middle.
        listOf(MotionEvent.ACTION_DOWN to 1, MotionEvent.ACTION_MOVE to 4, MotionEvent.ACTION_UP to 4).forEach { (action, value) ->
            slider.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x(value), slider.height / 2f, 0))
        }
        idle()
        // Rebinds row 4 so that the value label is drawn from the answered state.
        form.individualFormAdapter.notifyItemChanged(4)
        idle()
        val answered = (form.row(4) as SliderViewHolder).binding
        assertTrue(answered.valueText.isShown)
        // The label shows the point where the drag ended, and the same value is sent under
        // "taste".
        assertEquals("4", answered.valueText.text.toString())

        form.submit()
        await { forms.submissions.isNotEmpty() }
        assertEquals("4", forms.submissions.single().answers["taste"])
    }

    /** The dropdown counts its picked options; the choice list shows its pick; both are sent. */
    @Test
    fun dropdownAndChoiceListAnswersShowOnTheirQuestionsAndAreSent() {
        val form = openForms().openForm("Lunch survey")
        // The dropdown list closes after each pick (asserted below), so every pick opens it again
        // and then clicks one option by child index.
        val pick = { option: Int ->
            form.row(5).itemView.findViewById<View>(R.id.dropdown_input).performClick()
            val options = form.row(5).itemView.findViewById<RecyclerView>(R.id.options_list)
            assertTrue(options.isShown)
            options.getChildAt(option).performClick()
            idle()
        }
        pick(2)
        pick(0)
        val dropdown = form.row(5).itemView
        // With two options picked, the field shows a count instead of the options' names.
        assertEquals("2 selected", dropdown.findViewById<TextView>(R.id.dropdown_input).text.toString())
        assertTrue(!dropdown.findViewById<View>(R.id.options_list).isShown)

        // Row 6's choice list is shown without opening anything, and picking its second option
        // puts "Large" into the row's note.
        form.row(6).itemView.findViewById<RecyclerView>(R.id.options_list).getChildAt(1).performClick()
        idle()
        assertEquals("Large", form.row(6).itemView.findViewById<TextView>(R.id.note_text).text.toString())

        form.submit()
        await { forms.submissions.isNotEmpty() }
        val sent = forms.submissions.single().answers
        // The dropdown answer is sent as a JSON array string, and the choice answer as a single
        // value.
        assertEquals(listOf("[\"milk\",\"water\"]", "large"), listOf(sent["drinks"], sent["portion"]))
    }

    /** A dropdown row rebound to an unanswered question shows no count. */
    @Test
    fun aDropdownRowReboundToAnUnansweredQuestionShowsNoCount() {
        val holder = openForms().openForm("Lunch survey").row(5) as DropdownViewHolder
        // Binds straight to a holder already on screen: one selected option gives "1 selected".
        holder.bind(MultiChoiceItem().apply { options = listOf(Option("tea", "Tea").apply { selected = true }) }, "")
        assertEquals("1 selected", holder.binding.dropdownInput.text.toString())

        holder.bind(MultiChoiceItem().apply { options = listOf(Option("tea", "Tea")) }, "")

        // Rebinding the same holder to a question with no selected option clears the earlier count
        // instead of keeping it.
        assertEquals("", holder.binding.dropdownInput.text.toString())
    }

    /** A text input keeps its text as a draft (cleared text drops it); a reload shows the draft. */
    @Test
    fun aTextInputKeepsItsDraftAndSendsItsText() {
        val form = openForms().openForm("Lunch survey")
        // A lambda, so every use reads the holder bound at row 7 now, including after the refresh.
        val input = { (form.row(7) as TextInputHolder).binding.inputEditText }
        input().setText("More fruit")
        idle()
        // Drafts are keyed by question id and keep the typed text.
        assertEquals("More fruit", form.viewModel.drafts.drafts["remarks"]?.text)
        input().setText("")
        idle()
        // Clearing the text removes the draft, so the map is empty again.
        assertTrue(form.viewModel.drafts.drafts.isEmpty())
        input().setText("Less salt")
        idle()

        // The reload shows the draft in the input, and the same text is what gets sent.
        form.viewModel.refresh()
        await { input().text.toString() == "Less salt" }

        form.submit()
        await { forms.submissions.isNotEmpty() }
        assertEquals("Less salt", forms.submissions.single().answers["remarks"])
    }

    /** The files question counts the attached files ("x of y"); the form uploads them and sends their ids. */
    @Test
    fun anAttachedFileIsCountedUploadedAndSentWithTheForm() {
        val form = openForms().openForm("Lunch survey")
        // Reads the count of attached files against the limit, e.g. "0 of 2" before any file is
        // attached.
        val count = { form.row(8).itemView.findViewById<TextView>(R.id.item_count_text).text.toString() }
        assertEquals("0 of 2", count())
        // The action button opens the attachment menu, which shows up as a non-null
        // menuAttachments value.
        form.row(8).itemView.findViewById<View>(R.id.list_action_button).performClick()
        assertTrue(form.viewModel.menuAttachments.value != null)

        // The attachment menu hands the file picked there to the form.
        form.viewModel.attachItem.value = ResourceBoolean(File(form.requireContext().cacheDir, "lunchbox.txt").apply { writeText("sandwich") })
        idle()
        // Setting attachItem raises the count by one, to "1 of 2".
        assertEquals("1 of 2", count())

        form.submit()
        await { forms.submissions.isNotEmpty() }
        // Submitting uploads the file first: the upload keeps its name and content, and the
        // submission carries only the upload's id.
        val upload = forms.uploads.single()
        assertEquals(listOf("lunchbox.txt", "sandwich"), listOf(upload.fileName, upload.content))
        assertEquals(listOf(upload.id), forms.submissions.single().files)
    }

    /** The files question lists the attached files; a file's remove button takes it off the form. */
    @Test
    fun anAttachedFileIsListedAndItsRemoveButtonTakesItOff() {
        val form = openForms().openForm("Lunch survey")
        // Attaches two files in turn, each with its name as content, and lets each settle before
        // the next.
        for (name in listOf("menu.pdf", "lunchbox.txt")) {
            form.viewModel.attachItem.value = ResourceBoolean(File(form.requireContext().cacheDir, name).apply { writeText(name) })
            idle()
        }
        // The nested list is measured and laid out by hand, so that its rows exist as children
        // that getChildAt can return. measure(0, 0) passes an unspecified spec.
        val files = { form.row(8).itemView.findViewById<RecyclerView>(R.id.rv_list_items).let { list ->
            list.measure(0, 0); list.layout(0, 0, 1000, 1000)
            (0 until list.childCount).map { list.getChildAt(it) } } }
        assertEquals(listOf("menu.pdf", "lunchbox.txt"), files().map { it.findViewById<TextView>(R.id.attachmentFileNameTextView).text.toString() })

        // Removes the first listed file. The other file stays, and the count drops back to "1 of
        // 2".
        files().first().findViewById<View>(R.id.removeAttachmentImageView).performClick()
        idle()

        assertEquals(listOf("lunchbox.txt"), files().map { it.findViewById<TextView>(R.id.attachmentFileNameTextView).text.toString() })
        assertEquals("1 of 2", form.row(8).itemView.findViewById<TextView>(R.id.item_count_text).text.toString())
    }

    /** A start time: the field opens the clock on the screen's activity; the picked time is shown and sent. */
    @Test
    fun aStartTimePickedOnTheClockIsShownAndSent() {
        val activity = openForms()
        val form = activity.openForm("Lunch survey")
        form.row(9).itemView.findViewById<View>(R.id.edit_start_time).performClick()
        idle()
        // The clock opens on the activity's supportFragmentManager, not a child manager of the
        // form. single() fails if there is no picker or more than one.
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        picker.hour = 9
        picker.minute = 5
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
        // The field and the sent answer use a two-digit 24-hour time, unlike the 12-hour text from
        // TimeFormatter.
        assertEquals("09:05", form.row(9).itemView.findViewById<TextView>(R.id.edit_start_time).text.toString())

        form.submit()
        await { forms.submissions.isNotEmpty() }
        assertEquals("09:05", forms.submissions.single().answers["lunch_time"])
    }

    /** A required start time left empty shows its error on submit; picking a time clears it. */
    @Test
    fun pickingAStartTimeClearsItsMissingTimeError() {
        // Called before openForms, so the form that loads already marks lunch_time as required.
        requireAnswer("lunch", "lunch_time")
        val activity = openForms()
        val form = activity.openForm("Lunch survey")
        form.submit()
        val layout = { form.row(9).itemView.findViewById<TextInputLayout>(R.id.edit_value) }
        // A required time left empty puts no_start_time on the field's TextInputLayout.
        assertEquals(form.getString(R.string.no_start_time), layout().error?.toString())

        form.row(9).itemView.findViewById<View>(R.id.edit_start_time).performClick()
        idle()
        val picker = activity.supportFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // Confirms the clock without setting an hour or minute. Any picked time clears the error.
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button).performClick()
        idle()
        assertEquals(null, layout().error)
    }

    /** Required dates marked by a submit lose their errors once they are answered. */
    @Test
    fun answeredDatesLoseTheirErrorsOnTheNextSubmit() {
        // Both date questions are made required, so the first submit marks them along with
        // positions 1, 2 and 7.
        requireAnswer("trip", "birthday")
        requireAnswer("trip", "pickup")
        val form = openForms().openForm("Field trip permission")
        form.submit()
        // The date-only question at row 5 shows its error on date_layout, while the date-and-time
        // question at row 6 uses question_error.
        val birthday = { form.row(5).itemView.findViewById<TextInputLayout>(R.id.date_layout) }
        assertEquals(form.getString(R.string.answer_required_error), birthday().error?.toString())
        assertTrue(form.row(6).itemView.findViewById<View>(R.id.question_error).isShown)

        (form.viewModel.formPages.value[5] as DateTimeQuestion).date = "1765000000000"
        (form.viewModel.formPages.value[6] as DateTimeQuestion).apply { date = "1765000000000"; time = "9:00 AM" }
        form.submit()

        // Rows 5 and 6 are no longer listed, but 1, 2 and 7 still are, so this submit sends
        // nothing either.
        assertEquals(listOf(1, 2, 7), form.viewModel.attemptToSubmitForm.value!!.map { it.position })
        assertEquals(null, birthday().error)
        assertTrue(!form.row(6).itemView.findViewById<View>(R.id.question_error).isShown)
    }

    /** A date-and-time row rebound to a question with no date shows no date. */
    @Test
    fun aDateAndTimeRowReboundToAnUnansweredQuestionShowsNoDate() {
        val holder = openForms().openForm("Field trip permission").row(6) as DateTimeQuestionViewHolder
        // A date given in the question fills extraInput when the holder is bound.
        holder.bindItem(DateTimeQuestion(withTime = true).apply { date = "1765000000000" }, "")
        assertTrue(holder.binding.extraInput.text!!.isNotEmpty())

        holder.bindItem(DateTimeQuestion(withTime = true), "")

        // Rebinding to a question with no date leaves the field empty instead of keeping the last
        // date.
        assertTrue(holder.binding.extraInput.text.isNullOrEmpty())
    }

    /** A row that showed a signed acceptance, bound to one not signed, shows the accept button again. */
    @Test
    fun anAcceptanceRowReboundToAnUnsignedQuestionShowsItsAcceptButton() {
        val form = openForms().openForm("Field trip permission")
        val signed = form.viewModel.formPages.value[7] as AcceptanceQuestion
        // Approves the acceptance by id with a timestamp, so the item bound next counts as signed.
        form.viewModel.approve(signed.id, "2026-12-01T10:00:00Z")
        val holder = form.row(7) as AcceptanceQuestionViewHolder
        holder.bindItem(signed, "")
        // A signed acceptance hides its accept button.
        assertTrue(!holder.binding.actionButton.isShown)

        holder.bindItem(AcceptanceQuestion().apply { id = "photos"; title = "I allow photos" }, "")

        // Rebound to an unsigned question, the row shows its button again and hides the answer.
        assertTrue(holder.binding.actionButton.isShown && !holder.binding.valueLayout.isShown)
    }

    /** On a dense screen the slider's value sits over the thumb. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun theSliderValueSitsOverTheThumbOnADenseScreen() {
        val form = openForms().openForm("Lunch survey")
        val row = form.row(4) as SliderViewHolder
        row.updateValueLabel(form.viewModel.formPages.value[4] as SliderState, 3f)
        val slider = row.binding.slider
        // The expected x is the track middle (trackSidePadding + trackWidth / 2), minus half the
        // label's width so it sits centred, plus 5f. With a delta of 0 the match must be exact.
        assertEquals(slider.trackSidePadding + slider.trackWidth / 2 - row.binding.valueText.width / 2 + 5f, row.binding.valueText.x, 0f)
    }
}
