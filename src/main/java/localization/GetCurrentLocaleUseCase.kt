package localization

import java.util.Locale
import javax.inject.Inject

/**
 * The locale the app runs in.
 */
class GetCurrentLocaleUseCase @Inject constructor() {

    suspend operator fun invoke(): CurrentLocale = CurrentLocale(Locale.getDefault().language)
}
