package common

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers, injected so tests can replace them.
 */
class DispatchersProvider @Inject constructor() {
    fun io(): CoroutineDispatcher = Dispatchers.IO
}
