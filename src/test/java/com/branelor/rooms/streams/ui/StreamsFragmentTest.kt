package com.branelor.rooms.streams.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.branelor.app.AppRun
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StreamsStandIn.Companion.ANNOUNCEMENT
import standin.StreamsStandIn.Companion.CLASSWORK

/** The class stream (rooms destination), from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class StreamsFragmentTest : AppRun() {

    // The student's classes sorted by name: Art (selected first) and Math.
    private val art = "student1-0"
    private val math = "student1-1"
    private val posts get() = standIn.streams

    @Before
    fun theLanguageIsSetAndWorkManagerIsThisRunOne() {
        // commit() is synchronous, so the flag is stored before the app reads it.
        preferences.edit().putBoolean("key_language_preference", true).commit()
        // WorkManager is a process singleton; each test's app gets its own, with the app's configuration.
        val context = RuntimeEnvironment.getApplication()
        val configuration = (context as Configuration.Provider).workManagerConfiguration
        // The builder copies the app's configuration and swaps only its executor for
        // SynchronousExecutor, which runs each task on the thread that hands it over.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder(configuration).setExecutor(SynchronousExecutor()).build())
    }

    /** Signs in and opens the rooms; the lead's MainActivity change will open them by itself. */
    private fun openStream(): StreamsFragment {
        val activity = start()
        activity.signIn("student@school.example")
        await { activity.screen() is StreamsFragment && app.classesRepositoryProvider.get().classes.value.classes.isNotEmpty() }
        return activity.screen() as StreamsFragment
    }

    /** The seen batch goes out 3 s after the rows show, through WorkManager's threads. */
    private fun awaitSeen() {
        // A 30-second deadline in nanoseconds; an inner await may give up sooner, so runCatching
        // swallows that and the loop polls again until a request arrives or time runs out.
        val end = System.nanoTime() + 30_000_000_000
        while (posts.seenRequests.isEmpty() && System.nanoTime() < end) runCatching { await { posts.seenRequests.isNotEmpty() } }
        assertTrue(posts.seenRequests.isNotEmpty())
    }

    /** The texts the stream's rows show. */
    private fun StreamsFragment.shown(): List<String> = binding.listView.children.flatMap { row ->
        (row as? android.view.ViewGroup)?.let { allTexts(it) }.orEmpty()
    }.toList()

    /**
     * Recurses into nested groups; a TextView counts only when its text is non-empty and its own
     * visibility is VISIBLE, and a hidden parent is not checked.
     */
    private fun allTexts(group: android.view.ViewGroup): List<String> = group.children.flatMap {
        when (it) {
            is android.view.ViewGroup -> allTexts(it).asSequence()
            is TextView -> sequenceOf(it.text.toString()).filter { t -> t.isNotEmpty() && it.visibility == View.VISIBLE }
            else -> emptySequence()
        }
    }.toList()

    @Test
    fun theSelectedClassPostsShowNewestFirst() {
        // Math is not the class selected first, so this post must not appear.
        posts.post(math, ANNOUNCEMENT, "Math test")
        posts.post(art, ANNOUNCEMENT, "Paint day")
        posts.post(art, CLASSWORK, "Draw a tree")
        val stream = openStream()
        await { stream.shown().any { it == "Draw a tree text" } }
        // The filter keeps only texts ending in " text"; Draw a tree was posted last, so it leads.
        assertEquals(listOf("Draw a tree text", "Paint day text"), stream.shown().filter { it.endsWith(" text") })
    }

    @Test
    fun aClassWithoutPostsShowsEachTabsEmptyText() {
        val stream = openStream()
        val empty = stream.binding.emptyText
        // The first tab shows the general empty text; selecting tab 2 swaps in the classwork one.
        await { empty.visibility == View.VISIBLE && empty.text.toString() == "No posts yet" }
        stream.binding.tabLayout.getTabAt(2)!!.select()
        await { empty.text.toString() == "No classwork yet" }
    }

    @Test
    fun theTabsFilterAnnouncementsAndClasswork() {
        posts.post(art, ANNOUNCEMENT, "Paint day")
        posts.post(art, CLASSWORK, "Draw a tree")
        val stream = openStream()
        await { stream.shown().contains("Paint day text") }
        // Tab 1 keeps announcements only, and tab 2 classwork only.
        stream.binding.tabLayout.getTabAt(1)!!.select()
        await { !stream.shown().contains("Draw a tree text") && stream.shown().contains("Paint day text") }
        stream.binding.tabLayout.getTabAt(2)!!.select()
        await { stream.shown().contains("Draw a tree text") && !stream.shown().contains("Paint day text") }
    }

    @Test
    fun pageTokensLoadTheNextPagesUntilTheLastOne() {
        // 75 posts: the first page holds 50, and each scroll to the end loads up to 20 more.
        repeat(75) { posts.post(art, ANNOUNCEMENT, "Post $it") }
        val stream = openStream()
        await { stream.adapter.itemCount == 50 }
        repeat(3) {
            stream.binding.listView.scrollToPosition(stream.adapter.itemCount - 1)
            // The targets are 70, then 75, then 75 again; the third pass is already met, and the
            // final assert checks that no page adds beyond 75.
            await { stream.adapter.itemCount >= minOf(75, 50 + 20 * (it + 1)) }
        }
        assertEquals(75, stream.adapter.itemCount)
    }

    @Test
    fun pullToRefreshShowsNewPosts() {
        posts.post(art, ANNOUNCEMENT, "Paint day")
        val stream = openStream()
        await { stream.shown().contains("Paint day text") }
        posts.post(art, ANNOUNCEMENT, "Museum trip")
        val layout = stream.binding.refreshLayout
        // The listener field is private, so reflection reads it and onRefresh is called as a pull
        // would.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        await { stream.shown().contains("Museum trip text") }
    }

    @Test
    fun thePillCountsNewPostsAndATapRefreshesThem() {
        posts.post(art, ANNOUNCEMENT, "Paint day")
        posts.post(art, ANNOUNCEMENT, "Museum trip")
        val stream = openStream()
        val pill = stream.binding.badgePill
        await { pill.visibility == View.VISIBLE }
        assertEquals("2 new posts", pill.text.toString())
        // The tap comes only after the seen batch has gone out.
        awaitSeen()
        pill.performClick()
        await { pill.visibility == View.GONE }
    }

    @Test
    fun theSeenWorkerSendsEachShownAnnouncementOnceWithTheClass() {
        val paint = posts.post(art, ANNOUNCEMENT, "Paint day")
        val trip = posts.post(art, ANNOUNCEMENT, "Museum trip")
        posts.post(art, CLASSWORK, "Draw a tree")
        val stream = openStream()
        awaitSeen()
        // The rows are bound again and the next batch is due; nothing more goes out.
        stream.adapter.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        Thread.sleep(2000)
        // Exactly one request, for Art, with both announcement ids and not the classwork; sorting
        // makes the check ignore order, and it expects trip's id to sort above paint's.
        assertEquals(listOf(art to listOf(trip.id, paint.id)), posts.seenRequests.map { (c, ids) -> c to ids.sortedDescending() })
    }

    @Test
    fun aLongPressTranslatesAPostAndAnotherShowsTheOriginal() {
        // The session reports es-ES as the locale; translations show with that tag in brackets.
        standIn.preferredLanguages["student@school.example"] = "es-ES"
        posts.post(art, ANNOUNCEMENT, "Paint day")
        val stream = openStream()
        await { stream.shown().contains("Paint day text") }
        // The seen batch goes out 3 s after the rows show; by then the start's class reloads, which reset
        // the list and a translation with it, are behind.
        awaitSeen()
        // A long press on the only row translates it; a second one on the same row restores the
        // original.
        stream.binding.listView.getChildAt(0).performLongClick()
        await { stream.shown().contains("[es-ES] Paint day text") }
        stream.binding.listView.getChildAt(0).performLongClick()
        await { stream.shown().contains("Paint day text") }
    }

    @Test
    fun eachAnnouncementRowKeepsItsShowMoreLabelWhenBoundAgain() {
        posts.post(art, ANNOUNCEMENT, "Paint day")
        posts.post(art, ANNOUNCEMENT, "Museum trip")
        val stream = openStream()
        await { stream.shown().contains("Museum trip text") }
        // Rebinding must not lose the label: both announcement rows still show Show more.
        stream.adapter.notifyDataSetChanged()
        await { stream.shown().count { it == "Show more" } == 2 }
    }

    /**
     * Reads the row's data binding; !! throws when the row is not an assignment item root.
     */
    private fun View.submittedIcon() = (androidx.databinding.DataBindingUtil.getBinding<app.databinding.media.AssignmentItemBinding>(this))!!.iconView2

    @Test
    fun aClassworkRowIsTheAssignmentCardWithPointsDueDateAndStatus() {
        // post returns the new post, so its due date and points are set on it afterwards.
        posts.post(art, CLASSWORK, "Draw a tree").apply { dueDate = "Due Mon 9:00"; points = "12" }
        val graded = posts.post(art, CLASSWORK, "Read a poem")
        posts.submissions["student@school.example"] = mutableMapOf(graded.id to "GRADED")
        val stream = openStream()
        await { stream.shown().contains("Draw a tree text") && stream.shown().contains("Read a poem text") }
        // Newest first puts the poem at row 0 and the tree at row 1.
        val tree = stream.binding.listView.getChildAt(1) as android.view.ViewGroup
        val texts = allTexts(tree)
        // Points "12" show as "12 points", and the unsubmitted card offers Submit.
        assertTrue(texts.containsAll(listOf("Draw a tree", "Due Mon 9:00", "12 points", "Submit")))
        assertEquals(View.GONE, tree.submittedIcon().visibility)
        // A graded (submitted) item shows the submitted icon, no points and its submission's label.
        val poem = stream.binding.listView.getChildAt(0) as android.view.ViewGroup
        assertTrue(allTexts(poem).contains("View") && !allTexts(poem).any { it.endsWith("points") })
        assertEquals(View.VISIBLE, poem.submittedIcon().visibility)
    }
}
