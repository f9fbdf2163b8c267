package extensions

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Sets [value] from a coroutine on any dispatcher: on the main thread, as LiveData needs. */
suspend fun <T> MutableLiveData<T>.emit(value: T) = withContext(Dispatchers.Main.immediate) {
    // Main.immediate skips the dispatch when already on main.
    this@emit.value = value
}
