package com.branelor.notification.center.ui

import com.branelor.rooms.streams.ui.StreamsFragment
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.notification.center.ui.messages.NotificationCenterMessagesBottomSheet
import com.google.android.material.tabs.TabLayout
import filter.ActivityFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.NotificationsStandIn
import standin.RoomsStandIn
import kotlinx.coroutines.runBlocking
import com.branelor.app.filters.FiltersBottomSheetDialog
import com.branelor.auth.login.ui.composedTexts
import com.branelor.media.pages.ui.PagesFragment
import app.news.ui.NewsFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** The notification center's jobs, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationCenterTest : AppRun() {

    private val notifications get() = standIn.areas.filterIsInstance<NotificationsStandIn>().single()

    @Before
    fun theLanguageIsSet() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
    }

    /** Signs in and opens the notification center from the rooms menu's entry. */
    private fun open(email: String = "student@school.example"): MainActivity = start().apply {
        signIn(email)
        await { screen() is StreamsFragment }
        click(R.id.tvMenu)
        click(R.id.tvRoomsMenuNotificationCenter)
        await { screen() is NotificationCenterFragment }
    }

    private fun MainActivity.center() = screen() as NotificationCenterFragment

    private fun MainActivity.tab(index: Int) = findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!

    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)

    private fun RecyclerView.row(index: Int): View {
        // Exact specs give the list a real size; findViewHolderForAdapterPosition returns null for
        // a row that is not laid out, and 4000 pixels holds at least four rows.
        measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1000, 4000)
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shows(text: String): Boolean =
        (this as? TextView)?.text == text || (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { g.getChildAt(it).shows(text) } } == true

    @Test
    fun theTabsCarryTheirUnreadCountsAndTheListComesInPages() {
        val activity = open()
        await { activity.tab(0).text == "Messages (1)" }
        activity.tab(1).select()
        await { activity.tab(1).text == "Announcements (3)" }
        // 25 announcements come in two pages.
        await { activity.list(R.id.rvAnnouncements).adapter!!.itemCount == 25 }
    }

    @Test
    fun theKeptFilterIsLoadedAndApplied() {
        // The filter kept for this user is unread; with it applied, three announcements remain.
        notifications.selectedFilters["student@school.example"] = "unread"
        val activity = open()
        await { activity.center().viewModel.activityFilter.value == ActivityFilter.ACTIVITY_FILTER_UNREAD }
        activity.tab(1).select()
        await { activity.list(R.id.rvAnnouncements).adapter?.itemCount == 3 }
    }

    @Test
    fun anAnnouncementRowShowsItsPostAndATapMarksItSeenAndAsksForItsDetail() {
        val activity = open()
        activity.tab(1).select()
        await { activity.tab(1).text == "Announcements (3)" }
        val row = activity.list(R.id.rvAnnouncements).row(0)
        assertEquals("Maria Lopez", row.text(R.id.name))
        assertEquals("1 days ago", row.text(R.id.postTime))
        assertEquals("1 attachment", row.text(R.id.attachmentCount))
        assertEquals("Class: Math", row.text(R.id.classTxt))
        assertEquals("Announcement 1", row.text(R.id.text).trim())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvBadge).visibility)

        row.performClick()
        await { activity.tab(1).text == "Announcements (2)" }
        assertTrue(notifications.announcements.getValue("student@school.example").first { it.id == "a-1" }.seen)
        assertEquals(View.GONE, activity.list(R.id.rvAnnouncements).row(0).findViewById<View>(R.id.tvBadge).visibility)
        val detail = { activity.center().childFragmentManager.findFragmentByTag("AnnouncementDetailFragment") as AnnouncementDetailFragment }
        // The detail fragment and its binding appear only after the tap is handled, so a failed
        // lookup counts as not yet.
        await { runCatching { detail().binding.textView.text.toString().trim() }.getOrNull() == "Announcement 1" }

        // The detail's close button.
        val toolbar = detail().binding.toolbar
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        await { activity.center().viewModel.openAnnouncementId.value == "" }
    }

    @Test
    fun openingAnAnnouncementSeenBeforeKeepsTheUnreadCount() {
        val activity = open()
        activity.tab(1).select()
        await { activity.tab(1).text == "Announcements (3)" }
        // a-4 was seen before, so opening it must not lower the count; idle() lets any late update
        // show.
        activity.list(R.id.rvAnnouncements).row(3).performClick()
        await { activity.center().viewModel.openAnnouncementId.value == "a-4" }
        idle()
        assertEquals("Announcements (3)", activity.tab(1).text)
    }

    @Test
    fun aGuardiansAnnouncementNamesItsWard() {
        val activity = open("guardian@school.example")
        activity.tab(1).select()
        // The guardian has two announcements; the second is for the ward Ben.
        await { activity.list(R.id.rvAnnouncements).adapter?.itemCount == 2 }
        val row = activity.list(R.id.rvAnnouncements).row(1)
        assertEquals("Ben", row.text(R.id.studentTxt))
        row.performClick()
        await { activity.center().viewModel.selectedWard.value == "Ben" }
    }

    @Test
    fun theMessagesTabListsThreadsRefreshesAndShowsTheFilterWhenMessagingIsOn() {
        val activity = open()
        await { activity.list(R.id.recyclerView).adapter?.itemCount == 2 }
        val row = activity.list(R.id.recyclerView).row(0)
        // Past two names the participants are summed up as "and N more".
        assertEquals("Maria Lopez, Tom Hill, and 1 more", row.text(R.id.tvParticipants))
        assertEquals("Maria Lopez", row.text(R.id.tvAuthorName))
        assertEquals("Today", row.text(R.id.tvPublishedAt))
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.tvBadge).visibility)
        // A read thread's badge is INVISIBLE, keeping its space, rather than GONE.
        assertEquals(View.INVISIBLE, activity.list(R.id.recyclerView).row(1).findViewById<View>(R.id.tvBadge).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.filterBtnStyles).visibility)

        // The count of loads before the refresh; a refresh adds at least one.
        val loads = notifications.messageLoads.size
        activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).let { swipe ->
            // The swipe gesture ends in the refresh listener.
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        await { notifications.messageLoads.size > loads }
    }

    @Test
    fun aFailedMessagesLoadShowsItsErrorOverTheTabsAndItsRetryLoadsTheList() {
        // Only the first messages load fails, so the retry succeeds.
        notifications.failingMessageLoads = 1
        val activity = open()
        await { activity.findViewById<View>(R.id.loadError).isShown }
        activity.tab(1).select()
        // The error belongs to the messages tab and is hidden on the announcements tab.
        assertFalse(activity.findViewById<View>(R.id.loadError).isShown)
        activity.tab(0).select()
        await { activity.findViewById<View>(R.id.loadError).isShown }
        activity.click(R.id.btnRetry)
        await { activity.list(R.id.recyclerView).adapter?.itemCount == 2 }
        assertFalse(activity.findViewById<View>(R.id.loadError).isShown)
    }

    @Test
    fun theFilterButtonsSheetAppliesThePickedFilter() {
        val activity = open()
        await { activity.findViewById<View>(R.id.filterBtnStyles).isShown }
        activity.click(R.id.filterBtnStyles)
        // The sheet sits in a child manager of one of the center's fragments; the lambda looks it
        // up again on each call.
        val sheet = { activity.center().childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<FiltersBottomSheetDialog>().single() }
        val chips = sheet().requireView().findViewById<ChipGroup>(R.id.chipGroup).let { group -> (0 until group.childCount).map { group.getChildAt(it) as Chip } }
        assertEquals(listOf("All", "Student", "Unread"), chips.map { it.text.toString() })
        assertTrue(chips[0].isChecked)
        chips[2].performClick()
        await { "unread//1" in notifications.messageLoads }
        assertEquals(ActivityFilter.ACTIVITY_FILTER_UNREAD, activity.center().viewModel.activityFilter.value)
    }

    @Test
    fun thePagesFeatureShowsTheSchoolsPage() {
        standIn.areas.filterIsInstance<RoomsStandIn>().single().features["student@school.example"] = listOf("rooms", "pages")
        val activity = openFeature("student@school.example", "Pages")
        // No school is known yet (as before the schools sheet was ever opened): the empty state.
        await { activity.screen() is PagesFragment && "This school has no page yet" in composedTexts(activity.window.decorView) }

        // Once the schools are loaded, the user's default school (1) is the current one.
        runBlocking { app.settingsRepositoryProvider.get().loadSchools() }
        // The menu is opened again so that Pages is entered with the schools known.
        activity.click(R.id.tvMenu)
        // The lambda searches again on each poll, since the menu's rows may not be laid out yet.
        val pages = { activity.findViewById<RecyclerView>(R.id.rvRoomsMenuFeatures)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) } }?.firstOrNull { it.shows("Pages") } }
        await { pages() != null }
        pages()!!.performClick()
        await { activity.screen() is PagesFragment && "Welcome" in composedTexts(activity.window.decorView) }
        assertTrue("Our school's page." in composedTexts(activity.window.decorView))
    }

    @Test
    fun theNewsFeatureListsTheArticlesInPagesAndATapSelectsOneById() {
        standIn.areas.filterIsInstance<RoomsStandIn>().single().features["student@school.example"] = listOf("rooms", "news")
        val activity = openFeature("student@school.example", "News")
        await { activity.screen() is NewsFragment }
        // 30 articles come in two pages.
        await { activity.list(R.id.rvNews).adapter?.itemCount == 30 }
        // Row 4 is the fifth article.
        activity.list(R.id.rvNews).row(4).performClick()
        await { activity.findViewById<TextView>(R.id.tvSelectedNews).text.toString() == "Selected: article 5" }
    }

    /** The guardian's center with the first message thread opened in its sheet. */
    private fun openThreadSheet(): Pair<MainActivity, NotificationCenterMessagesBottomSheet> {
        val center = open("guardian@school.example")
        // The thread screen is the chat's; where it is not built yet, a plain fragment stands in.
        center.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
        }
        await { center.list(R.id.recyclerView).adapter?.itemCount == 2 }
        center.list(R.id.recyclerView).row(0).performClick()
        idle()
        // single() fails unless exactly one thread sheet is open.
        return center to center.center().childFragmentManager.fragments.filterIsInstance<NotificationCenterMessagesBottomSheet>().single()
    }

    @Test
    fun aThreadOpensInItsSheetForItsWardAndClosingItResetsTheStudentFilter() {
        val (center, sheet) = openThreadSheet()
        assertEquals(R.id.messagesThreadFragment, sheet.navController.currentDestination!!.id)
        assertEquals("t-1", sheet.navController.currentBackStackEntry!!.arguments!!.getParcelable<com.branelor.chat.ui.models.ThreadUI>("thread")!!.id)
        // Opening the thread loads the messages with the student filter for its ward.
        await { "student/ward-1/1" in notifications.messageLoads }

        // The back key goes to the dialog itself; idle() lets the dismissal finish.
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(sheet.isAdded)
        // Closing the sheet puts the filter back to unspecified.
        await { center.center().viewModel.activityFilter.value == ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED }
    }

    @Test
    fun aThreadSheetRecreatedFromItsSavedStateOpensTheSameThreadForItsWard() {
        val (center, sheet) = openThreadSheet()
        val sheets = center.center().childFragmentManager
        // As after a rotation: a new sheet with the saved state alone.
        val again = NotificationCenterMessagesBottomSheet().apply { setInitialSavedState(sheets.saveFragmentInstanceState(sheet)) }
        sheet.dismiss()
        idle()
        again.show(sheets, null)
        idle()
        val arguments = again.navController.currentBackStackEntry!!.arguments!!
        assertEquals("t-1", arguments.getParcelable<com.branelor.chat.ui.models.ThreadUI>("thread")!!.id)
        // The ward id must survive the saved state along with the thread.
        assertEquals("ward-1", arguments.getString("wardId"))
    }
}
