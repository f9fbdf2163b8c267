package flowext

import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** Keeps the paged list in [scope], so a new view collects it again without reloading. */
fun <T : Any> Flow<PagingData<T>>.stateInScope(scope: CoroutineScope): Flow<PagingData<T>> = cachedIn(scope)
