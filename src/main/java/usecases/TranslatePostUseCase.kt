/*
 * Sends the post's id with the current locale's tag to the streams API and turns the reply into a
 * TranslationResult, so callers get a failure value rather than an exception.
 */
package usecases

import app.streams.TranslationFailure
import app.streams.TranslationResult
import app.streams.TranslationSuccess
import locale.GetCurrentLocaleUseCase
import stream.StreamsApi
import stream.TranslateRequest

/**
 * Translates class stream posts into the user's current locale.
 */
class TranslatePostUseCase(
    private val api: StreamsApi,
    private val getCurrentLocale: GetCurrentLocaleUseCase
) {
    suspend fun translate(streamId: String): TranslationResult {
        val response = try {
            api.translate(TranslateRequest(streamId, getCurrentLocale().tag))
        } catch (e: Exception) {
            return TranslationFailure(e)
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            TranslationSuccess(body)
        } else {
            // A non-success status or an empty body gives a failure with no cause, unlike a thrown
            // call.
            TranslationFailure(null)
        }
    }
}
