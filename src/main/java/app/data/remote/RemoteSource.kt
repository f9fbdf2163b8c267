package app.data.remote

/**
 * The server side of the synced items.
 */
interface RemoteSource
