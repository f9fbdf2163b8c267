package common

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers, injected so tests can replace them. [kind] tells the users that
 * construct it apart; every kind hands out the same dispatchers.
 */
class DispatchersProvider(val kind: Int) {

    /**
     * The injected instance is always kind 0.
     */
    @Inject
    constructor() : this(0)

    /**
     * io() and baseOperationDispatcher both hand out the same Dispatchers.IO.
     */
    fun io(): CoroutineDispatcher = Dispatchers.IO

    /** The main thread's dispatcher, for the views. */
    fun getMain(): CoroutineDispatcher = Dispatchers.Main

    /** Where repository and use-case work runs. */
    val baseOperationDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO
}
