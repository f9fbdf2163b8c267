package locale

/**
 * The app's default locale, used when the user picked none.
 */
class GetDefaultLocaleUseCase {
    operator fun invoke(): AppLocale = DEFAULT_LOCALE

    companion object {
        /**
         * One shared instance; every call returns this same object.
         */
        val DEFAULT_LOCALE = AppLocale("en")
    }
}
