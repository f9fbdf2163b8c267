package com.branelor.rooms

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.attachments.AttachmentViewerFragment
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.android.material.appbar.MaterialToolbar
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.rooms.classinfo.ui.ClassInfoFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.RoomsStandIn
import standin.StreamsStandIn

/** A class's information, classwork and announcement detail, reached after a sign-in against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ClassDetailJobsTest : AppRun() {

    private val rooms get() = standIn.areas.filterIsInstance<RoomsStandIn>().single()
    private val classes get() = app.classesRepositoryProvider.get()

    @Before
    fun theLanguageIsSet() {
        // commit() writes synchronously, so the flag is stored before any test starts the
        // activity.
        preferences.edit().putBoolean("key_language_preference", true).commit()
    }

    /** Signs in and picks the class Math in the rooms menu's class selector. */
    private fun signedIn(email: String = "student@school.example"): MainActivity = start().apply {
        signIn(email)
        // The selector has rows only once classes have loaded, so the wait covers both the stream
        // screen and a non-empty class list.
        await { screen() is com.branelor.rooms.streams.ui.StreamsFragment && classes.classes.value.classes.isNotEmpty() }
        click(R.id.tvMenu)
        click(R.id.ctvRoomsMenuSelectClass)
        // idle() lets the RecyclerView lay out its rows; childCount counts only attached rows, so
        // a Math row off screen would not be found and first() would throw NoSuchElementException.
        val selector = findViewById<RecyclerView>(R.id.rvRoomsMenuClassSelector).also { idle() }
        (0 until selector.childCount).map { selector.getChildAt(it) }.first { row -> row.findText("Math") }.performClick()
        // Tapping the row is not enough: this waits until the repository's current class reads
        // Math.
        await { classes.currentClass.value.data.name == "Math" }
    }

    /**
     * Depth-first search for a TextView whose text equals [text]; a view that is neither gives
     * null from the let, which == true turns into false.
     */
    private fun View.findText(text: String): Boolean =
        (this as? TextView)?.text == text || (this as? ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).findText(text) } } == true

    /** Opens the selected class's section called [label] in the rooms menu. */
    private fun MainActivity.openSection(label: String) {
        // Taps tvMenu only when the menu is not already showing, so repeated openSection calls
        // don't tap it again.
        if (screen() !is com.branelor.pririlor.RoomsMenuFragment) click(R.id.tvMenu)
        val sections = findViewById<RecyclerView>(R.id.rvRoomsMenuSections).also { idle() }
        (0 until sections.childCount).map { sections.getChildAt(it) }.first { row -> row.findText(label) }.performClick()
        idle()
    }

    private fun MainActivity.openClassInfo() = apply {
        openSection("Class info")
        await { screen() is ClassInfoFragment }
    }

    private fun MainActivity.openClasswork() = apply {
        openSection("Classwork")
        await { screen() is ClassworkListFragment }
    }

    /** Opens the attachment viewer on [attachments] directly, with what no post of the app would hand it. */
    private fun MainActivity.openAttachments(attachments: List<AttachmentUI>, index: Int) = apply {
        // Navigates straight through the NavHostFragment's controller; the cast throws if the main
        // container holds another fragment.
        AttachmentViewerFragment.showAttachments(
            (supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment).navController, attachments, index)
        await { screen() is AttachmentViewerFragment }
    }

    private fun MainActivity.title() = findViewById<MaterialToolbar>(R.id.toolbar).title?.toString()

    /**
     * Each row must be a bare TextView or the cast throws; only laid-out rows are read.
     */
    private fun MainActivity.rows(id: Int) = findViewById<RecyclerView>(id).let { list ->
        idle()
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun classInfoShowsTheSelectedClassAndItsTeachers() {
        // Both class ids get the same teachers, so the check holds whichever id Math has.
        listOf("student1-0", "student1-1").forEach { rooms.teachers[it] = listOf("Ms Lee", "Mr Roe") }
        val activity = signedIn().openClassInfo()
        // The fragment can be on screen before its teacher text is filled, so this waits on the
        // text itself.
        await { activity.text(R.id.classInfoTeacherListText).text.isNotEmpty() }
        assertEquals("Math", activity.text(R.id.classInfoName).text.toString())
        assertEquals("Ms Lee, Mr Roe", activity.text(R.id.classInfoTeacherListText).text.toString())
        // Pairs let one assertion check two values: with the default en-US locale the logo is
        // hidden and the teacher text takes one line.
        assertEquals(View.GONE to 1, activity.findViewById<View>(R.id.classInfoLogo).visibility to activity.text(R.id.classInfoTeacherListText).maxLines)
    }

    @Test
    fun onANonEnglishLocaleTheTeacherTextTakesTwoLinesAndTheLogoShows() {
        // The session reports this preference as the user's locale.
        standIn.preferredLanguages["student@school.example"] = "es"
        val activity = signedIn().openClassInfo()
        assertEquals(View.VISIBLE to 2, activity.findViewById<View>(R.id.classInfoLogo).visibility to activity.text(R.id.classInfoTeacherListText).maxLines)
    }

    @Test
    fun theClassworkListShowsTheClasssClassworkASwipeReloadsItAndATapOpensTheItem() {
        val activity = signedIn()
        val classId = classes.classes.value.classId
        standIn.streams.post(classId, StreamsStandIn.CLASSWORK, "Essay")
        // A post in another class, which the list must leave out.
        standIn.streams.post("other-class", StreamsStandIn.CLASSWORK, "Not ours")
        activity.openClasswork()
        await { activity.rows(R.id.rvClasswork) == listOf("Essay") }

        standIn.streams.post(classId, StreamsStandIn.CLASSWORK, "Quiz")
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Newest first: Quiz, posted later, comes above Essay.
        await { activity.rows(R.id.rvClasswork) == listOf("Quiz", "Essay") }

        activity.findViewById<RecyclerView>(R.id.rvClasswork).getChildAt(1).performClick()
        // A lambda, so each poll looks the fragment up again; as? yields null until it is added.
        val detail = { (activity.screen() as ClassworkListFragment).parentFragmentManager.findFragmentByTag("AnnouncementDetailFragment") as? AnnouncementDetailFragment }
        // runCatching turns the failure from !! or an unset binding into null, so polling goes on
        // until the text matches.
        await { runCatching { detail()!!.binding.textView.text.toString() }.getOrNull() == "Essay text" }
    }

    @Test
    fun aTappedPostOpensItsDetailWhichTranslatesAndItsFilesOpenInTheViewer() {
        standIn.streams.post("student1-0", StreamsStandIn.ANNOUNCEMENT, "Trip", "<b>Bring lunch</b>", listOf("a.pdf", "b.pdf", "c.pdf"))
        // start and signIn rather than signedIn, so the stream stays on the class selected first,
        // where the post was made.
        val activity = start().apply { signIn("student@school.example") }
        await { (activity.screen() as? StreamsFragment)?.binding?.listView?.childCount == 1 }
        val stream = activity.screen() as StreamsFragment
        stream.binding.listView.getChildAt(0).performClick()
        val detail = { stream.parentFragmentManager.findFragmentByTag("AnnouncementDetailFragment") as AnnouncementDetailFragment }
        // The HTML body shows as plain text, without its tags.
        await { runCatching { detail().binding.textView.text.toString() }.getOrNull() == "Bring lunch" }
        val toolbar = detail().binding.toolbar
        assertEquals(View.GONE, detail().translatedBy.visibility)

        toolbar.menu.performIdentifierAction(R.id.announcement_translate, 0)
        // Waits for the bracketed prefix that translated text starts with.
        await { detail().binding.textView.text.startsWith("[") }
        assertEquals(View.VISIBLE to false, detail().translatedBy.visibility to toolbar.menu.getItem(0).isVisible)
        toolbar.menu.performIdentifierAction(R.id.announcement_show_original, 0)
        // No wait here: the original is checked right after the action.
        assertEquals("Bring lunch" to View.GONE, detail().binding.textView.text.toString() to detail().translatedBy.visibility)

        // Measuring and laying out by hand gives the grid attached children, at 1000 by 2000,
        // before getChildAt is used.
        val files = detail().binding.attachments.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        // Three files, an odd count: the first spans both columns of the grid.
        assertEquals(listOf(2, 1, 1), (0..2).map { (files.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(it) })
        files.getChildAt(1).performClick()
        await { activity.screen() is AttachmentViewerFragment }
        assertEquals("b.pdf", activity.title())
        activity.click(R.id.nextAttachment)
        assertEquals("c.pdf" to View.GONE, activity.title() to activity.findViewById<View>(R.id.nextAttachment).visibility)
        activity.click(R.id.previousAttachment)
        activity.click(R.id.previousAttachment)
        // Two steps back from c.pdf reach a.pdf, where the previous button hides.
        assertEquals("a.pdf" to View.GONE, activity.title() to activity.findViewById<View>(R.id.previousAttachment).visibility)
    }

    @Test
    fun theViewerOnAnEmptyListOrAMissingIndexShowsNothingInsteadOfThrowing() {
        // An empty list with index -1 leaves the title null and the next button hidden.
        val activity = signedIn().openAttachments(emptyList(), -1)
        assertEquals(null to View.GONE, activity.title() to activity.findViewById<View>(R.id.nextAttachment).visibility)
    }
}
