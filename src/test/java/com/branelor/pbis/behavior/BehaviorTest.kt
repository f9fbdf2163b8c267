package com.branelor.pbis.behavior

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.media.staff.ui.StaffFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BehaviorStandIn

/**
 * The behaviour screen (overview, notes, activity log) and the staff list, from the app's start;
 * on a tall screen, so the lists show all their rows.
 */
@Config(qualifiers = "w400dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class BehaviorTest : AppRun() {

    /**
     * A getter, so each access searches the areas again; first throws if no BehaviorStandIn is
     * registered.
     */
    private val store get() = standIn.areas.filterIsInstance<BehaviorStandIn>().first()

    @Before
    fun theLanguageIsSet() {
        // Runs before every test, so each one starts with the language preference set.
        preferences.edit().putBoolean("key_language_preference", true).commit()
    }

    /** Signs in as [email] and goes to [destination] (stands in for the user's way there). */
    private fun openAs(email: String, destination: Int): MainActivity =
        openFeature(email, if (destination == R.id.staff_fragment) "Staff" else "Behavior")

    private fun MainActivity.tabs(): List<String> = findViewById<TabLayout>(R.id.tlBehavior)
        .let { tabs -> (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() } }

    private fun MainActivity.selectTab(title: String) {
        val tabs = findViewById<TabLayout>(R.id.tlBehavior)
        // indexOf gives -1 for an unknown title, and getTabAt then returns null, so !! fails the
        // test.
        tabs.getTabAt(tabs().indexOf(title))!!.select()
        idle()
    }

    /** The rows of the list [id], each as its texts. */
    private fun MainActivity.rows(id: Int): List<List<String>> = findViewById<RecyclerView>(id)?.let { list ->
        (0 until list.childCount).map { row ->
            val texts = mutableListOf<String>()
            fun walk(view: View) {
                // A view that is INVISIBLE or GONE is skipped along with all its children, which
                // keeps collapsed note bodies and hidden buttons out of a row's texts.
                if (view.visibility != View.VISIBLE) return
                // TextViews with empty text are skipped as well.
                if (view is TextView && view.text.isNotEmpty()) texts += view.text.toString()
                if (view is android.view.ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
            }
            walk(list.getChildAt(row))
            texts
        }
    }.orEmpty()

    /**
     * Returns the laid-out child at that index, which is not necessarily the adapter position.
     */
    private fun MainActivity.note(row: Int): View = findViewById<RecyclerView>(R.id.rvNotes).getChildAt(row)

    @Test
    fun aStudentSeesOverviewAndActivityLogTabsSwitchedByTabOnly() {
        val activity = openAs("student@school.example", R.id.behaviorFragment)
        assertEquals(listOf("Overview", "Activity log"), activity.tabs())
        val pager = activity.findViewById<ViewPager2>(R.id.vpBehavior)
        // Paging by swipe is off, so only selecting a tab moves the pager, here to page 1.
        assertFalse(pager.isUserInputEnabled)
        activity.selectTab("Activity log")
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aGuardianMaySeeTheNotesTab() {
        val activity = openAs("guardian@school.example", R.id.behaviorFragment)
        assertEquals(listOf("Overview", "Notes", "Activity log"), activity.tabs())
    }

    @Test
    fun overviewShowsTheIncentivesAndPullToRefreshReloadsThemAndStops() {
        val activity = openAs("student@school.example", R.id.behaviorFragment)
        await { activity.rows(R.id.rvOverview).size == 4 }
        assertEquals(
            listOf(listOf("Helping others", "positive: 4"), listOf("On task", "positive: 1"),
                listOf("Late to class", "negative: -1"), listOf("Homework pass", "reward: 5")),
            activity.rows(R.id.rvOverview)
        )

        store.awards += BehaviorStandIn.Award(BehaviorStandIn.STUDENT, "student1-0", "pos-1", "2026-03-06T10:00:00Z")
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.srlOverview)
        refresh.isRefreshing = true
        // SwipeRefreshLayout has no public call that fires its listener, so the private mListener
        // field is read by reflection and called, with isRefreshing set first as a swipe would set
        // it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // After the extra pos-1 award, the reload must raise Helping others to positive: 6.
        await { activity.rows(R.id.rvOverview).firstOrNull() == listOf("Helping others", "positive: 6") }
        // The fragment must turn the spinner off once the reload ends.
        await { !refresh.isRefreshing }
    }

    @Test
    fun theActivityLogPagesTheStudentsIncentivesNewestFirst() {
        val activity = openAs("student@school.example", R.id.behaviorFragment)
        activity.selectTab("Activity log")
        await { activity.rows(R.id.rvActivityLog).size == 5 }
        assertEquals(
            listOf("Homework pass", "Late to class", "Helping others", "On task", "Helping others"),
            activity.rows(R.id.rvActivityLog).map { it.first() }
        )
    }

    @Test
    fun notesAreTitledByDateAndTheFirstIsExpandedWithItsReplyBox() {
        val activity = openAs("guardian@school.example", R.id.behaviorFragment)
        activity.selectTab("Notes")
        await { activity.rows(R.id.rvNotes).size == 2 }
        val (first, second) = activity.rows(R.id.rvNotes)
        // The first text of a note is its date title; the time part may be any value, and the
        // message shows the actual title if the match fails.
        assertTrue(first[0], first[0].matches(Regex("Mar 2, 2026 .* [ap]m")))
        assertTrue(first.contains("Ana helped her group finish the project."))
        assertTrue(first.contains("Send"))
        // The second note is collapsed, so its hidden body is left out of its texts.
        assertFalse(second.contains("Two assignments are missing."))

        activity.note(0).findViewById<TextView>(R.id.etMessageText).setText("Thank you!")
        idle()
        // "Thank you!" has 10 characters, and the counter shows the typed length.
        assertEquals("10 characters", activity.note(0).findViewById<TextView>(R.id.tvCharactersCount).text.toString())
    }

    @Test
    fun expandingANoteCollapsesTheOtherAndCancelCollapsesIt() {
        val activity = openAs("guardian@school.example", R.id.behaviorFragment)
        activity.selectTab("Notes")
        // The tabs beside the notes load them too, as the pager scrolls there; a load that ends
        // after the click would collapse the note again, so the click waits for the pager to
        // settle and the loads to end (the view model's one lasting job is the student id's).
        val pager = activity.findViewById<ViewPager2>(R.id.vpBehavior)
        val jobs = (activity.screen() as BehaviorFragment).viewModel.viewModelScope.coroutineContext[Job]!!
        await { activity.rows(R.id.rvNotes).size == 2 && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && jobs.children.count { it.isActive } == 1 }
        activity.note(1).findViewById<View>(R.id.ivExpandCollapse).performClick()
        // Expanding note 1 must collapse note 0.
        await { activity.rows(R.id.rvNotes)[1].contains("Two assignments are missing.") }
        assertFalse(activity.rows(R.id.rvNotes)[0].contains("Ana helped her group finish the project."))

        activity.note(1).findViewById<View>(R.id.btnCancelMessage).performClick()
        await { !activity.rows(R.id.rvNotes)[1].contains("Two assignments are missing.") }
    }

    @Test
    fun sendingAReplySendsItsTextToTheTeacherAndOpensTheThread() {
        val activity = openAs("guardian@school.example", R.id.behaviorFragment)
        // The chat thread screen is another area's; here it is a blank page at its destination.
        (activity.navController.graph.findNode(R.id.messagesThreadFragment) as FragmentNavigator.Destination)
            .setClassName(Fragment::class.java.name)
        activity.selectTab("Notes")
        await { activity.rows(R.id.rvNotes).size == 2 }
        activity.note(0).findViewById<TextView>(R.id.etMessageText).setText("Thank you!")
        activity.note(0).findViewById<View>(R.id.btnSendMessage).performClick()

        await { activity.navController.currentDestination?.id == R.id.messagesThreadFragment }
        assertEquals(listOf(BehaviorStandIn.Message("thread-1", "guardian@school.example", "teacher-lee", "Great teamwork\n\nThank you!")), store.messages)
        // The thread is passed to the thread destination as the Parcelable argument "thread".
        val thread = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<ThreadUI>("thread")
        assertEquals("thread-1", thread!!.id)
    }

    @Test
    fun theOverviewAndActivityLogStopCollectingWhenTheirViewsGo() {
        val activity = openAs("student@school.example", R.id.behaviorFragment)
        await { activity.rows(R.id.rvOverview).size == 4 }
        activity.selectTab("Activity log")
        await { activity.rows(R.id.rvActivityLog).size == 5 }
        val tabs = (activity.screen() as BehaviorFragment).childFragmentManager
        val pages = tabs.fragments.filter { it is StudentOverviewFragment || it is BehaviorActivityLogFragment }
        assertEquals(2, pages.size)
        // Each view goes while its fragment stays, as when a page's view is recreated.
        pages.forEach { tabs.beginTransaction().detach(it).commitNow() }
        // After detach, the fragments' own lifecycleScope must have no active child jobs, so their
        // collecting has to end with the view and not with the fragment.
        pages.forEach { page -> assertTrue(page.lifecycleScope.coroutineContext[Job]!!.children.none { it.isActive }) }
    }

    @Test
    fun aFailedNotesLoadIsToldOnTheNotesTab() {
        store.notesDown = true
        val activity = openAs("guardian@school.example", R.id.behaviorFragment)
        activity.selectTab("Notes")
        // Uses Material's snackbar text id; the lambda returns null until a snackbar is shown.
        val snackbar = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        await { snackbar() == activity.getString(R.string.error_generic) }
    }

    @Test
    fun theStaffListPagesTheSchoolsStaffAndATapOpensTheMember() {
        val activity = openAs("student@school.example", R.id.staff_fragment)
        await { activity.rows(R.id.rvStaffList).isNotEmpty() }
        assertEquals(listOf("Staff member 1"), activity.rows(R.id.rvStaffList).first())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txtEmptyResults).visibility)
        val staff = activity.screen() as StaffFragment

        // Child 1 is the second member; tapping it opens the detail screen.
        activity.findViewById<RecyclerView>(R.id.rvStaffList).getChildAt(1).performClick()
        await { activity.navController.currentDestination?.id == R.id.staff_detail_fragment }
        assertEquals("Staff member 2", activity.findViewById<TextView>(R.id.staffMemberName).text.toString())
        // The list fragment's view model still holds the selected member after the navigation.
        assertEquals("Staff member 2", staff.viewModel.selectedStaff.value?.name)
    }

    @Test
    fun aSchoolWithoutStaffShowsTheEmptyMessage() {
        // With no staff, the empty message replaces the list.
        store.staff.clear()
        val activity = openAs("student@school.example", R.id.staff_fragment)
        await { activity.findViewById<View>(R.id.txtEmptyResults).visibility == View.VISIBLE }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rvStaffList).visibility)
    }
}
