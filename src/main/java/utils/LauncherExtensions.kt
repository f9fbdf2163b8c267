package utils

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Asks the user where to save [fileName] of type [mimeType] (a save-file launcher). */
fun ActivityResultLauncher<Pair<String, String>>.launchSave(fileName: String, mimeType: String) =
    launch(fileName to mimeType)

/** Hands each value to [action] while [owner] is at least started. */
fun <T> Flow<T>.observe(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    // repeatOnLifecycle stops collecting below STARTED and collects again each time the owner is
    // started, so a cold flow restarts from its beginning.
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } } }
}
