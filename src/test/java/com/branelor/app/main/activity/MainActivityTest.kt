package com.branelor.app.main.activity

import android.view.View
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.chat.ui.MessagesListFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppRun() {

    private val auth get() = app.authRepositoryProvider.get()

    private fun MainActivity.inRooms() = screen() is StreamsFragment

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

        // Back from another screen returns to the rooms; Back in the rooms leaves the app and keeps them.
        activity.click(R.id.chatButton)
        await { activity.screen() is MessagesListFragment }
        activity.onBackPressedDispatcher.onBackPressed()
        await { activity.inRooms() }
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue(activity.inRooms())

        auth.clearSession()
        await { activity.screen() is LoginFragment }
        assertFalse(activity.mainViewModel.isRoomsVisible.value!!)
    }

    /** The next start resumes the saved session and opens the rooms again. */
    @Test
    fun theNextStartResumesTheSessionIntoTheRooms() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        first.get().signIn("student@school.example")
        await { first.get().inRooms() }
        val refreshToken = preferences.getString("refresh_token", null)
        // The app is closed: its activity goes away, the preferences stay.
        first.pause().stop().destroy()
        auth.clearSession()
        preferences.edit().putString("refresh_token", refreshToken).commit()

        val next = start()
        await { next.inRooms() }
    }

    /** An account without the rooms feature stays out of the rooms. */
    @Test
    fun anAccountWithoutTheRoomsFeatureStaysOutOfTheRooms() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        standIn.users[0] = standIn.users[0].copy(products = setOf("media"))
        val activity = start()
        activity.signIn("student@school.example")
        await { activity.mainViewModel.state.value.featuresLoaded }
        assertFalse(activity.inRooms())
        assertFalse(preferences.getBoolean("is_rooms_view", false))
    }
}
