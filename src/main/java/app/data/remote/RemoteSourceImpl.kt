package app.data.remote

import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * The [RemoteSource] SyncRepository is built with: asks [api]; a failed call is an [EmptyResult].
 */
class RemoteSourceImpl(private val api: SyncApi) : RemoteSource {
    /**
     * Every exception is turned into an EmptyResult, so the cause of the failure is lost.
     */
    override suspend fun fetchItems(days: Long): ResultWrapper<SyncItems> =
        runCatching { ResultSuccess(api.items(days)) }.getOrElse { EmptyResult() }
}
