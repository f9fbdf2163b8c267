package connectivity

import android.net.ConnectivityManager

/**
 * A use case over the device's network state; the dependency graph builds one per [kind].
 */
class ConnectivityUseCase(
    private val connectivityManager: ConnectivityManager,
    val kind: Int
)
