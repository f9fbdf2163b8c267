package app.language.viewmodel

import com.branelor.app.main.activity.MainActivity
import kotlin.coroutines.Continuation

/**
 * The handler [MainActivityStateCollector] runs for each value of the sign-in flag: it is
 * [EditingStateSync], which asks for sign-in on true and clears the sign-in state on false.
 */
class MainActivityStateHandler(
    private val activity: MainActivity,
    private val continuation: Continuation<Unit>?,
) : suspend (Boolean) -> Unit {
    /**
     * The cast only changes the static type. If EditingStateSync is not a suspend (Boolean) ->
     * Unit, the call fails at runtime. The continuation is passed through unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Boolean) {
        (EditingStateSync(activity, continuation) as suspend (Boolean) -> Unit)(value)
    }
}
