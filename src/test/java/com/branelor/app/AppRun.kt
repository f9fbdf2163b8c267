package com.branelor.app

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentBundle
import app.di.RuntimeContext
import com.branelor.app.main.activity.MainActivity
import com.branelor.rooms.streams.ui.StreamsFragment
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.BackendStandIn

/**
 * Runs the app as a user does: the stand-in server answers, MainActivity starts, and the test
 * types and clicks on its views.
 */
abstract class AppRun {

    /**
     * The base URLs are set when the test instance is built, before start() launches the activity.
     */
    val standIn: BackendStandIn = BackendStandIn().start().also {
        System.setProperty("branelor.apiBaseUrl", it.url())
        System.setProperty("branelor.authBaseUrl", it.url())
    }

    /**
     * The file name that PreferenceManager's default shared preferences use.
     */
    val preferences = RuntimeEnvironment.getApplication().let {
        it.getSharedPreferences(it.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    /** The app's singletons, as the running app holds them. */
    val app: ComponentBundle
        get() = (RuntimeEnvironment.getApplication() as RuntimeContext).generatedComponent() as ComponentBundle

    @After
    fun stopTheStandIn() = standIn.stop()

    fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    /**
     * Runs every task queued on the main looper.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main thread and the requests to the stand-in run until [condition] holds. */
    fun await(condition: () -> Boolean) {
        // Up to about 30 s: counted in rounds, since a clock read here can jump (the wall clock
        // steps, and Robolectric's clock moves with the looper).
        var rounds = 1500
        // 1500 rounds of 20 ms sleep come to about 30 s.
        while (!condition() && rounds-- > 0) {
            // The clock moves on too, so Compose draws its frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // A real sleep lets requests on other threads finish.
            Thread.sleep(20)
        }
        // Settles the work queued in the last round before the final check.
        idle()
        assertTrue("the app did not get there in time", condition())
    }

    /**
     * The primary navigation fragment is the screen now shown.
     */
    fun MainActivity.screen(): Fragment? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_main_activity) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun MainActivity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun MainActivity.click(id: Int) {
        findViewById<View>(id).performClick()
        // Runs the work the click posted.
        idle()
    }

    /**
     * Signs in as [email], waits for the rooms, opens the rooms menu from the top bar and taps the
     * feature called [label].
     */
    fun openFeature(email: String, label: String): MainActivity = start().apply {
        // commit writes at once, so the flag is stored before sign-in starts.
        preferences.edit().putBoolean("key_language_preference", true).commit()
        signIn(email)
        await { screen() is StreamsFragment }
        click(R.id.tvMenu)
        val features = { findViewById<RecyclerView>(R.id.rvRoomsMenuFeatures) }
        // The list fills in later, and findViewById returns null until the menu shows it.
        await { features()?.let { list -> (0 until list.childCount).any { list.getChildAt(it).hasText(label) } } == true }
        // A row counts when the label appears anywhere inside it, and the first such row is
        // tapped.
        features().let { list -> (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasText(label) } }.performClick()
        idle()
    }

    /**
     * Searches the view and all its descendants.
     */
    private fun View.hasText(text: String): Boolean =
        (this as? TextView)?.text?.toString() == text || (this as? ViewGroup)?.let { group -> (0 until group.childCount).any { group.getChildAt(it).hasText(text) } } == true

    /** Signs in on the login screen's student tab with an e-mail and its password. */
    fun MainActivity.signIn(email: String, password: String = "secret") {
        type(R.id.userPasswordEmailEditText, email)
        type(R.id.passwordEditText, password)
        click(R.id.signInUserPasswordButton)
    }
}
