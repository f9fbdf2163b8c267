package com.branelor.app.main.activity

import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.auth.login.ui.LoginFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppRun() {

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
}
