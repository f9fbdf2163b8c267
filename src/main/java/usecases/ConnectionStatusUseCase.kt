package usecases

import locale.GetCurrentLocaleUseCase
import stream.StreamsApi

/**
 * Translates class stream posts into the user's current locale.
 */
class ConnectionStatusUseCase(
    private val api: StreamsApi,
    private val getCurrentLocale: GetCurrentLocaleUseCase
)
