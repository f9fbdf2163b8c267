package request

/**
 * The request for the locales the app supports, each with its code and language tag.
 */
interface DefaultRequestHandler : RequestHandler {
    /**
     * Returns a Result, so a failure arrives as a value rather than an exception.
     */
    suspend fun handle(): Result<List<SupportedLocale>>
}
