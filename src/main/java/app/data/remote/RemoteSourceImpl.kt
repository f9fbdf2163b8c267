package app.data.remote

/**
 * The [RemoteSource] SyncRepository is built with.
 */
class RemoteSourceImpl : RemoteSource
