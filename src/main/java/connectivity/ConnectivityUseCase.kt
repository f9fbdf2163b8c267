package connectivity

import android.net.ConnectivityManager

/**
 * The device's connectivity, read through the system's [ConnectivityManager]; [kind] picks the
 * variant.
 */
class ConnectivityUseCase(
    private val connectivityManager: ConnectivityManager,
    private val kind: Int
)
