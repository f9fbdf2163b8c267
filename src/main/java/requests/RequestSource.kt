package requests

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.last
import resource.Resource

/**
 * One prepared request; collecting [flow] sends it and emits its states.
 */
class RequestSource<T>(val flow: Flow<Resource<T>>) {
    /** Sends the request and returns its final state (the auth continuations resume here). */
    suspend fun execute(state: Resource<T>?): Resource<T> = flow.last()
}
