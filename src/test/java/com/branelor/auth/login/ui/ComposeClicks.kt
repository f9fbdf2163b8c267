package com.branelor.auth.login.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/*
 * Drives Compose content from tests without the Compose test library: the composed views'
 * semantics trees are read and a node's click action is run, as a tap would.
 */

/** The texts shown by the Compose content under [root]. */
internal fun composedTexts(root: View): List<String> =
    nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Clicks the Compose element under [root] that shows [text]. */
internal fun clickText(root: View, text: String) {
    // first() throws if no node shows the text; with several matches, the first in tree order is
    // clicked.
    val node = nodes(root).first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    }
    // Runs the node's semantics click action; a node that shows the text but has no click action
    // fails with its text named.
    checkNotNull(node.config.getOrNull(SemanticsActions.OnClick)?.action) { "$text is not clickable" }.invoke()
    // Lets recomposition and the work the click posted run before the caller checks the result.
    shadowOf(Looper.getMainLooper()).idle()
}

private fun nodes(root: View): List<SemanticsNode> =
    composeRoots(root).flatMap { all(it.semanticsOwner.rootSemanticsNode) }

/**
 * Searches the whole view tree, since Compose hosts may sit at any depth.
 */
private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * The node comes before its children, so results follow depth-first tree order.
 */
private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
