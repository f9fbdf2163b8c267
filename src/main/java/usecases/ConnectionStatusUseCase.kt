package usecases

import android.net.ConnectivityManager
import locale.GetCurrentLocaleUseCase

/**
 * A use case over the network state and the user's current locale.
 */
class ConnectionStatusUseCase(
    private val connectivityManager: ConnectivityManager,
    private val getCurrentLocale: GetCurrentLocaleUseCase
)
