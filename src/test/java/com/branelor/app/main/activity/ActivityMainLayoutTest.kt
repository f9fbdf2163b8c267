/*
 * Builds a plain AppCompatActivity with the app theme, sets activity_main through DataBindingUtil
 * and checks the generated ActivityMainBinding and the navigation graph of its nav host. The graph
 * is inflated straight from the nav host's NavInflater, so its start destination and chat
 * destination are checked without navigating anywhere.
 */
package com.branelor.app.main.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.branelor.app.R
import mainbinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityMainLayoutTest {

    /**
     * MainActivity's layout binds through the app-level mapper, and its nav host reads the graph,
     * whose start is the login screen.
     */
    @Test
    fun activityMainBindsAndItsGraphStartsAtLogin() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before the content view, so the layout's widgets inflate under it.
        activity.setTheme(R.style.Theme_Branelor)

        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(activity, R.layout.activity_main)

        // The switch view has to inflate as BranelorSwitch, and the root view must carry no tag.
        assertTrue(binding.switchView is BranelorSwitch)
        assertNull(binding.root.tag)
        val navHost =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment
        // The graph is only inflated and read here; it is not set on the controller.
        val graph = navHost.navController.navInflater.inflate(R.xml.main_activity_nav_graph)
        assertEquals(R.id.loginFragment, graph.startDestinationId)
        // The chats destination must point at the MessagesListFragment class by its fully
        // qualified name.
        assertEquals(
            "com.branelor.chat.ui.MessagesListFragment",
            (graph.findNode(R.id.chatsFragment) as FragmentNavigator.Destination).className,
        )
    }
}
