package app.data.remote

/**
 * Fetches the items to sync from the backend.
 */
interface RemoteSource
