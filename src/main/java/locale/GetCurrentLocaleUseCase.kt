package locale

/**
 * The locale the user picked for the app.
 */
interface GetCurrentLocaleUseCase
