package locale

/**
 * The app's default locale, used when the user picked none.
 */
class GetDefaultLocaleUseCase
