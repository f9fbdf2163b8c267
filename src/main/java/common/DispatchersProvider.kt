package common

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers, injected so tests can replace them. The shrinker merged several
 * providers into this class; the DI code passes the [kind] it builds.
 */
class DispatchersProvider(private val kind: Int) {
    @Inject constructor() : this(0)

    fun io(): CoroutineDispatcher = Dispatchers.IO
}
