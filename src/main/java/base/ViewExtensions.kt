package base

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.google.android.material.snackbar.Snackbar
import common.DimenUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

fun Fragment.hideKeyboard(view: View) = DimenUtils.hideKeyboard(view)

/** Shows [text] on [view]; [long] keeps it up longer. */
fun Fragment.showSnackbar(view: View, text: String, long: Boolean) =
    Snackbar.make(view, text, if (long) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()

/** Asks where to save [fileName] of type [mimeType]. */
fun Fragment.launchSaveFile(launcher: ActivityResultLauncher<Pair<String, String>>, fileName: String, mimeType: String) =
    launcher.launch(fileName to mimeType)

/** Calls [action] with the query once the user stops typing for a moment, while [lifecycle] lives. */
@OptIn(kotlinx.coroutines.FlowPreview::class)
fun SearchView.onQueryTextChange(lifecycle: Lifecycle, action: (String) -> Unit) {
    // Starts empty; drop(1) skips that first value, so action is not called during setup.
    val queries = MutableStateFlow("")
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning false leaves the submit to the SearchView's default handling.
        override fun onQueryTextSubmit(query: String?) = false
        override fun onQueryTextChange(newText: String?): Boolean {
            // Null text counts as empty, and an unchanged query emits nothing.
            queries.value = newText.orEmpty()
            return true
        }
    })
    // Only the last query after 300 ms without typing reaches action, on the main thread, until
    // lifecycle is destroyed.
    lifecycle.coroutineScope.launch { queries.drop(1).debounce(300).collect { action(it) } }
}
