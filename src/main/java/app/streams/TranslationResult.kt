package app.streams

import stream.TranslateResponse

/**
 * The outcome of translating a post.
 */
sealed interface TranslationResult

/**
 * Carries the service's response for the post.
 */
data class TranslationSuccess(val translation: TranslateResponse) : TranslationResult

/**
 * error may be null.
 */
data class TranslationFailure(val error: Throwable?) : TranslationResult
