package common

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers, injected so tests can replace them. The dependency graph builds one
 * per [kind]; every kind hands out the same dispatchers.
 */
class DispatchersProvider(val kind: Int) {
    @Inject constructor() : this(0)

    fun io(): CoroutineDispatcher = Dispatchers.IO
}
