package app.data.remote

/**
 * The backend source of the items to sync.
 */
class RemoteSourceImpl : RemoteSource
