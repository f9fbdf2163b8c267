package com.branelor.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.branelor.app.main.activity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

/**
 * The app's start, as README's start command runs it: the server stand-in starts, the app's base
 * URLs point at it, MainActivity launches under Robolectric and the visible view tree is printed
 * with its texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        val standIn = BackendStandIn().start()
        try {
            System.setProperty("branelor.apiBaseUrl", standIn.url())
            System.setProperty("branelor.authBaseUrl", standIn.url())
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Runs what setup queued on the main looper, so the printed tree includes views added
            // after the first frame.
            shadowOf(Looper.getMainLooper()).idle()
            println(describe(activity.window.decorView, ""))
        } finally {
            standIn.stop()
        }
    }

    companion object {
        /** One line per visible view: its class, its id name and its text, indented by depth. */
        fun describe(view: View, indent: String): String = buildString {
            // Returning here also skips the children, so a hidden group's whole subtree is left
            // out.
            if (view.visibility != View.VISIBLE) return@buildString
            append(indent).append(view.javaClass.simpleName)
            if (view.id != View.NO_ID) {
                // getResourceEntryName throws for an id with no resource entry; the name is then
                // left off instead of failing the dump.
                runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()?.let { append(" #").append(it) }
            }
            if (view is TextView && !view.text.isNullOrEmpty()) append(" \"").append(view.text).append('"')
            if (view is TabLayout) {
                (0 until view.tabCount).mapNotNull { view.getTabAt(it)?.text }.forEach { append(" [").append(it).append(']') }
            }
            append('\n')
            // Each level down is indented two more spaces.
            if (view is ViewGroup) (0 until view.childCount).forEach { append(describe(view.getChildAt(it), "$indent  ")) }
        }
    }
}
