/*
 * Posts an announcement containing a document link to the streams of BackendStandIn, signs in as
 * the student through the running app and waits for the stream screen. It then finds the
 * ExpandableTextView that shows the link, checks that it holds exactly one DocsLinkSpan with that
 * URL, and clicks the span. The test passes once a WebViewFragment opens with the same URL in its
 * "url" argument. The test runs with a 2000dp screen height.
 */
package com.branelor.app.handlers

import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.ui.handlers.DocsLinkSpan
import com.branelor.app.AppRun
import com.branelor.core.ui.customviews.ExpandableTextView
import com.branelor.core.ui.webview.WebViewFragment
import com.branelor.rooms.streams.ui.StreamsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.StreamsStandIn.Companion.ANNOUNCEMENT

/** The links in a class stream's posts. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class PostLinksTest : AppRun() {

    /**
     * This walks the view tree depth-first and lazily, yielding every ExpandableTextView under the
     * view.
     */
    private fun texts(view: View): Sequence<ExpandableTextView> = when (view) {
        is ExpandableTextView -> sequenceOf(view)
        is ViewGroup -> view.children.flatMap { texts(it) }
        else -> emptySequence()
    }

    @Test
    fun aLinkNoInstalledAppOpensShowsInTheAppsWebView() {
        preferences.edit().putBoolean("key_language_preference", true).commit()
        val context = RuntimeEnvironment.getApplication()
        // WorkManager is started with a SynchronousExecutor, so enqueued work runs immediately on
        // the calling thread. The rest of the configuration is copied from the application's own
        // provider.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
            Configuration.Builder((context as Configuration.Provider).workManagerConfiguration).setExecutor(SynchronousExecutor()).build())
        // The post is added before the app starts, so the stream's first load already contains it.
        standIn.streams.post("student1-0", ANNOUNCEMENT, "Trip", "The plan: https://docs.google.com/document/d/trip")
        val activity = start()
        activity.signIn("student@school.example")
        await { activity.screen() is StreamsFragment }
        // The lookup is a lambda, so each await round searches the stream's current views again.
        val link = {
            (activity.screen() as StreamsFragment).view?.let { texts(it) }.orEmpty().firstOrNull { it.text.contains("https://") }
        }
        await { link() != null }
        val text = link()!!
        // single() fails unless exactly one DocsLinkSpan covers the text.
        val span = (text.text as Spanned).let { it.getSpans(0, it.length, DocsLinkSpan::class.java) }.single()
        assertEquals("https://docs.google.com/document/d/trip", span.url)

        // The span's onClick is called directly, with the text view as the clicked widget.
        span.onClick(text)
        await { activity.screen() is WebViewFragment }

        assertEquals("https://docs.google.com/document/d/trip", activity.screen()!!.requireArguments().getString("url"))
    }
}
