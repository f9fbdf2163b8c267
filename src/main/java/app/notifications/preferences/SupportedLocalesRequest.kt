package app.notifications.preferences

import app.bridge.MultiModeDelegate
import request.SupportedLocale
import result.EmptyResult
import result.ResultSuccess
import result.ResultWrapper

/**
 * The app's supported locales (the delegate's locales mode), [EmptyResult] when they can't be read.
 */
suspend fun MultiModeDelegate.runRequest(): ResultWrapper<List<SupportedLocale>?> =
    invoke().fold({ ResultSuccess(it) }, { EmptyResult() })
