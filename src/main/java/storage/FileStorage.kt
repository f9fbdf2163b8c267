package storage

import android.content.Context

/**
 * Files the app keeps on the device, under the application context.
 */
class FileStorage(
    val context: Context
)
