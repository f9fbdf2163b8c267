package requests

import kotlinx.coroutines.flow.Flow
import resource.Resource

/**
 * One prepared request; collecting [flow] sends it and emits its states.
 */
class RequestSource<T>(val flow: Flow<Resource<T>>)
