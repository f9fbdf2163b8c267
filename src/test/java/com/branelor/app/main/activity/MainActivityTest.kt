package com.branelor.app.main.activity

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.branelor.app.AppRun
import com.branelor.app.R
import app.language.viewmodel.HandleSessionResultLambda
import app.language.viewmodel.NavSection
import kotlinx.coroutines.runBlocking
import resource.Event
import resource.Failure
import rooms.Selection
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.auth.login.ui.TermsOfUseFragment
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.rooms.streams.ui.announcements.AnnouncementDetailFragment
import standin.StreamsStandIn
import com.branelor.notification.center.ui.NotificationCenterFragment
import dashboard.DashboardTab
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.RoomsStandIn
import standin.SettingsStandIn

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppRun() {

    /**
     * get() reads the provider on each use, so nothing is fetched when the test instance is built.
     */
    private val auth get() = app.authRepositoryProvider.get()

    private fun MainActivity.inRooms() = screen() is StreamsFragment

    private val push get() = app.pushManagerProvider.get()
    /**
     * single() fails unless exactly one area of that type is registered.
     */
    private val rooms get() = standIn.areas.filterIsInstance<RoomsStandIn>().single()
    private val settings get() = standIn.areas.filterIsInstance<SettingsStandIn>().single()

    /** Signs in as the student and waits for the rooms. */
    private fun signedIn(): MainActivity {
        // Set before start; without it sign-in stops at the language screen.
        preferences.edit().putBoolean("key_language_preference", true).commit()
        return start().apply {
            signIn("student@school.example")
            await { inRooms() }
        }
    }

    /** The rows [list] shows, laid out as on screen. */
    private fun rows(list: RecyclerView): List<View> {
        // Laid out 1080 px wide and at most 1920 px tall, so the list creates its rows; rows below
        // that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Each row must itself be a TextView, or the cast fails.
     */
    private fun RecyclerView.texts() = rows(this).map { (it as TextView).text.toString() }

    /** MainActivity starts as the app does and shows the login screen with its student and staff tabs. */
    @Test
    fun startsOnTheLoginScreenWithItsTwoTabs() {
        val activity = start()

        assertTrue(activity.screen() is LoginFragment)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(
            listOf(activity.getString(R.string.student_login), activity.getString(R.string.staff_login)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text.toString() },
        )
    }

    /** A completed sign-in opens the rooms; a sign-out closes them and goes back to the login screen. */
    @Test
    fun signInOpensTheRoomsAndSignOutClosesThem() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        val activity = start()
        activity.signIn("student@school.example")
        await { activity.inRooms() }
        assertEquals(View.GONE, activity.binding.roomsMenuBadgeView.visibility)
        assertEquals(View.GONE, activity.binding.tvMenu.visibility)
        assertTrue(preferences.getBoolean("is_rooms_view", false))
        // The rooms are the navigation state's section, so they are the selected tab.
        assertEquals(DashboardTab.ROOMS, activity.mainViewModel.selectedTab.value)

        // Back from another screen returns to the rooms; Back in the rooms leaves the app and keeps them.
        activity.click(R.id.chatButton)
        await { activity.screen() is MessagesListFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.inRooms() }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.inRooms())

        // Cleared from the repository, not through the UI; the activity should still react by
        // returning to the login screen.
        auth.clearSession()
        await { activity.screen() is LoginFragment }
        assertFalse(activity.mainViewModel.isRoomsVisible.value!!)
    }

    /** A session check that gets no answer while the rooms show hides them and keeps them set up. */
    @Test
    fun aSessionCheckWithoutAnswerHidesTheRoomsShown() = runBlocking {
        val activity = signedIn()

        // The lambda is invoked directly with a failed Event, as a session check with no answer
        // would deliver it.
        HandleSessionResultLambda(activity).invoke(Event(Failure<Boolean>(code = -1)))

        assertFalse(activity.mainViewModel.isRoomsVisible.value!!)
        // Hidden, but still initialized, so showing the rooms again needs no new setup.
        assertTrue(activity.mainViewModel.isRoomsInitialized())
    }

    /** A section a screen picks opens once: from the inbox the rooms picked show again, and it is the selected section. */
    @Test
    fun aPickedSectionOpensOnce() {
        val activity = signedIn()
        activity.click(R.id.chatButton)
        await { activity.screen() is MessagesListFragment }
        activity.sharedViewModel.onItemClick(Selection(DashboardTab.ROOMS))
        await { activity.inRooms() }
        // The picked section must be consumed after the navigation, or it would open again.
        await { activity.mainViewModel.state.value.sectionsToNavigate.isEmpty() }
        assertEquals(NavSection(DashboardTab.ROOMS), activity.mainViewModel.selectedSection.value)
    }

    /** The next start resumes the saved session and opens the rooms again. */
    @Test
    fun theNextStartResumesTheSessionIntoTheRooms() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        // The controller is kept so this activity can later be paused, stopped and destroyed.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        first.get().signIn("student@school.example")
        await { first.get().inRooms() }
        // Kept to be written back after clearSession, so the next start has only this stored token
        // to resume from.
        val refreshToken = preferences.getString("refresh_token", null)
        // The app is closed: its activity goes away, the preferences stay.
        first.pause().stop().destroy()
        auth.clearSession()
        preferences.edit().putString("refresh_token", refreshToken).commit()

        val next = start()
        await { next.inRooms() }
    }

    /** Started for another school (secondary_organization_id), the app switches to it after sign-in and opens its notifications, once. */
    @Test
    fun aStartForAnotherSchoolOpensItsNotifications() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        // The extra is the string "2"; the switch is checked against school id 2L.
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("secondary_organization_id", "2")
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        activity.signIn("student@school.example")
        await { activity.screen() is NotificationCenterFragment }
        assertEquals(2L to 0L, activity.mainViewModel.setCurrentSchool.currentSchool.value.content.id to activity.mainViewModel.lastUpdated)
        // After the notifications, Back leads to the rooms, and the notifications do not open a
        // second time.
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.inRooms() }
    }

    /** Once accepting the terms is recorded the app starts: the last of the user's schools becomes the current one. */
    @Test
    fun acceptingTheTermsStartsTheAppOnTheLastSchool() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        val activity = start()
        activity.signIn("newstudent@school.example")
        await { activity.screen() is TermsOfUseFragment }
        val webView = activity.findViewById<WebView>(R.id.termsOfUseWebView)
        // The terms must be loaded into the WebView before the scroll can enable the button.
        await { shadowOf(webView).lastLoadData != null }
        // A one-pixel scroll is enough to enable accepting.
        webView.scrollTo(0, 1)
        await { activity.findViewById<View>(R.id.acceptTermsButton).isEnabled }
        activity.click(R.id.acceptTermsButton)
        // School 2 is the last of this user's schools.
        await { activity.mainViewModel.setCurrentSchool.currentSchool.value.content.id == 2L }
    }

    /** An account without the rooms feature stays out of the rooms. */
    @Test
    fun anAccountWithoutTheRoomsFeatureStaysOutOfTheRooms() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        // Only the "media" product is left, so the account has no rooms feature.
        standIn.users[0] = standIn.users[0].copy(products = setOf("media"))
        val activity = start()
        activity.signIn("student@school.example")
        // Waits for the features, so the checks below are not made before they could have opened
        // the rooms.
        await { activity.mainViewModel.state.value.featuresLoaded }
        assertFalse(activity.inRooms())
        assertFalse(preferences.getBoolean("is_rooms_view", false))
    }

    /** A push refreshes the rooms-menu badge with the unread count; at 0 it is hidden again on resume. */
    @Test
    fun aPushRefreshesTheBadgeWhichIsHiddenAtZero() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        activity.signIn("student@school.example")
        await { activity.inRooms() }
        assertEquals(View.GONE, activity.binding.navBadge.visibility)

        rooms.unread["student1-0"] = 3
        push.onMessageReceived(mapOf("type" to "announcement"))
        await { activity.binding.roomsMenuBadgeView.text.toString() == "3" }
        assertEquals(View.VISIBLE, activity.binding.roomsMenuBadgeView.visibility)
        assertEquals(View.VISIBLE to "3", activity.binding.navBadge.visibility to activity.binding.navBadge.text.toString())

        rooms.unread["student1-0"] = 0
        // No push arrives for 0; pausing and resuming makes the app read the count again.
        controller.pause().resume()
        await { activity.binding.roomsMenuBadgeView.visibility == View.GONE && activity.binding.navBadge.visibility == View.GONE }
    }

    /** A token the push service issues is registered with the server. */
    @Test
    fun aNewPushTokenIsSentToTheServer() {
        signedIn()
        push.onNewToken("push-token-1")
        // Registration happens in the background, so the test waits for it.
        await { settings.tokens.values.contains("push-token-1") }
    }

    /** The translations onboarding shows once when its flag is set, and the language picked there is saved. */
    @Test
    fun theTranslationsOnboardingShowsOnceAndSavesThePick() {
        val activity = signedIn()
        activity.mainViewModel.setShowTranslationsOnboarding(true)
        val dialog = { activity.supportFragmentManager.fragments.filterIsInstance<TranslationsOnboardingDialogFragment>().singleOrNull() }
        await { dialog() != null }
        assertFalse(activity.mainViewModel.state.value.showTranslationsPicker)

        // The callback is invoked directly, as picking Spanish in the dialog would.
        dialog()!!.selectCallback("es")
        await { standIn.preferredLanguages["student@school.example"] == "es" }
        assertEquals("es", preferences.getString("preferred_language", null))
    }

    /** The schools sheet opens from the organization's name: its tutorial once, search, and subscribing saved on the server both ways. */
    @Test
    fun theSchoolsSheetShowsItsTutorialOnceSearchesAndSubscribes() {
        val activity = signedIn()
        val sheet = { activity.supportFragmentManager.fragments.filterIsInstance<SchoolsMenuBottomSheetDialog>().singleOrNull() }
        val tutorial = { activity.supportFragmentManager.findFragmentByTag("tutorial") as DialogFragment? }
        activity.click(R.id.organizationAliasView)
        // The tutorial shows only on the first open, so both are awaited.
        await { sheet()?.view != null && tutorial() != null }
        tutorial()!!.dismiss()
        idle()
        // Dismissing the tutorial records it as seen.
        assertTrue(preferences.getBoolean("select_your_schools_seen", false))

        val view = sheet()!!.requireView()
        val browse = view.findViewById<RecyclerView>(R.id.schoolElements)
        val subscribe = view.findViewById<RecyclerView>(R.id.subscribeElements)
        await { browse.texts() == listOf("North High") }
        view.findViewById<View>(R.id.subscribeSchoolsButton).performClick()
        idle()
        assertTrue(preferences.getBoolean("subscribe_to_schools_button_tapped", false))
        // The subscribe list shows every school; the browse list showed only the one subscribed
        // to.
        await { subscribe.visibility == View.VISIBLE && subscribe.texts() == listOf("North High", "South Middle") }

        val email = "student@school.example"
        rows(subscribe)[1].performClick()
        // Ticking row 1 adds school 2 on the server and keeps school 1.
        await { settings.organizations[email] == setOf(1L, 2L) && (rows(subscribe)[1] as CheckBox).isChecked }
        rows(subscribe)[1].performClick()
        await { settings.organizations[email] == setOf(1L) && !(rows(subscribe)[1] as CheckBox).isChecked }

        view.findViewById<EditText>(R.id.schoolsSearchBarET).setText("south")
        // The search ignores case: "south" matches "South Middle".
        await { subscribe.texts() == listOf("South Middle") }
        view.findViewById<View>(R.id.btnDone).performClick()
        idle()
        assertEquals(View.VISIBLE, browse.visibility)

        // Opened again, the sheet does not show the tutorial again; the school picked there is named in the top bar.
        sheet()!!.dismiss()
        idle()
        activity.click(R.id.organizationAliasView)
        await { sheet()?.view != null }
        // The seen flag keeps the tutorial from showing on the second open.
        assertEquals(null, tutorial())
        val schools = sheet()!!.requireView().findViewById<RecyclerView>(R.id.schoolElements)
        await { schools.texts() == listOf("North High") }
        rows(schools)[0].performClick()
        await { sheet() == null && activity.binding.organizationAliasView.text.toString() == "North High" }
    }

    /** Started from a notification's deep link ([contentType], [content]), then signed in as the student. */
    private fun openedFrom(contentType: String, content: String): MainActivity {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            .putExtra("content_type", contentType).putExtra("content", content)
        // The deep link is given at launch, before sign-in, and is acted on once sign-in
        // completes.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().apply { signIn("student@school.example") }
    }

    private val classes get() = app.classesRepositoryProvider.get()

    @Test
    fun aClassworkLinkOpensTheClassesClasswork() {
        val activity = openedFrom("classwork", """{"class_id":"student1-1"}""")
        await { activity.screen() is ClassworkListFragment }
        assertEquals("student1-1", classes.currentClass.value.data.id)
    }

    /** A class that is not among the linked school's classes is not selected there. */
    @Test
    fun aLinkToAClassOutsideItsSchoolKeepsTheClassSelected() {
        val activity = openedFrom("classwork", """{"school_id":"2","class_id":"elsewhere-1"}""")
        await { activity.screen() is ClassworkListFragment && activity.mainViewModel.setCurrentSchool.currentSchool.value.content.id == 2L }
        // The school switches to 2, but "elsewhere-1" is not one of its classes, so the earlier
        // class stays selected.
        assertEquals("student1-0", classes.currentClass.value.data.id)
    }

    @Test
    fun aChatThreadLinkOpensTheThreadFromTheInbox() {
        val activity = openedFrom("chat_thread", """{"class_id":"student1-0","chat_thread_id":"thread-1"}""")
        await { activity.screen() is MessagesThreadFragment }
        // The thread opens over the inbox, so Back leads to the inbox, not to the rooms.
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.screen() is MessagesListFragment }
    }

    /** A link for another school switches to it and selects the class there, then the stream shows the announcement. */
    @Test
    fun anAnnouncementLinkOpensItsDetailOverTheStream() {
        val post = standIn.streams.post("student1-1", StreamsStandIn.ANNOUNCEMENT, "Trip", "Bring lunch")
        val activity = openedFrom("announcement", """{"school_id":"2","class_id":"student1-1","announcement_id":"${post.id}"}""")
        // The detail is looked up by tag in the manager that holds the StreamsFragment.
        val detail = { (activity.screen() as? StreamsFragment)?.parentFragmentManager?.findFragmentByTag("AnnouncementDetailFragment") as? AnnouncementDetailFragment }
        // Anything thrown while the detail is still being set up counts as not yet shown for this
        // poll.
        await { runCatching { detail()?.binding?.textView?.text.toString() }.getOrNull() == "Bring lunch" }
        assertEquals(2L to "student1-1", activity.mainViewModel.setCurrentSchool.currentSchool.value.content.id to classes.currentClass.value.data.id)
    }
}
