package com.branelor.app.main.activity

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val standIn = BackendStandIn()

    @Before
    fun pointTheAppAtTheStandIn() {
        standIn.start()
        System.setProperty("branelor.apiBaseUrl", standIn.url())
        System.setProperty("branelor.authBaseUrl", standIn.url())
    }

    @After
    fun stopTheStandIn() {
        standIn.stop()
    }

    /** MainActivity starts as the app does and shows the login screen with its student and staff tabs. */
    @Test
    fun startsOnTheLoginScreenWithItsTwoTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val navHost =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment
        assertEquals(R.id.loginFragment, navHost.navController.currentDestination?.id)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(
            listOf(activity.getString(R.string.student_login), activity.getString(R.string.staff_login)),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text.toString() },
        )
    }
}
