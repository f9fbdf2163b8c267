package locale

/**
 * The locale the user picked for the app.
 */
fun interface GetCurrentLocaleUseCase {
    /**
     * A fun interface, so a lambda returning an AppLocale can implement it.
     */
    operator fun invoke(): AppLocale
}
