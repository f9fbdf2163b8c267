/*
 * Small UI helpers. One collects a flow only while a lifecycle is active. One asks a yes/no
 * question in a dialog. One reads a color value from the current theme.
 */
package base

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Collects [flow] into [action] while [owner] is at least started. */
fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State = Lifecycle.State.STARTED, action: FlowCollector<T>) {
    // repeatOnLifecycle cancels the collection each time owner drops below state and starts a new
    // collect when it rises again, so action never runs while stopped. The outer launch ends with
    // lifecycleScope when owner is destroyed.
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { flow.collect(action) } }
}

/** Asks [title] / [message]; [onConfirm] runs only on the positive answer. */
fun showConfirmationDialog(context: Context, @StringRes title: Int, @StringRes message: Int, onConfirm: () -> Unit) {
    // The negative button has no listener, so it only closes the dialog and onConfirm does not
    // run.
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm() }
        .setNegativeButton(android.R.string.cancel, null)
        .show()
}

/**
 * resolveRefs set to true follows attribute references down to the final value. If the theme lacks
 * attr, the new TypedValue's data is left at 0.
 */
fun Context.getColorFromAttr(@AttrRes attr: Int): Int =
    TypedValue().also { theme.resolveAttribute(attr, it, true) }.data
