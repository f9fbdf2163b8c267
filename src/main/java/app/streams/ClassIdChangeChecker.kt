package app.streams

import kotlinx.coroutines.flow.FlowCollector
import localeusecases.GetCurrentLocaleUseCase
import localeusecases.GetDefaultLocaleUseCase
import localeusecases.GetDefaultLocaleUseCaseImpl

class ClassIdChangeChecker(
    private val currentLocale: GetCurrentLocaleUseCase,
    private val defaultLocale: GetDefaultLocaleUseCase,
) {
    suspend fun check(collector: FlowCollector<Boolean>) {
        val current = currentLocale.invoke().tag
        // The default locale is a fixed value of the implementation
        defaultLocale as GetDefaultLocaleUseCaseImpl
        val defaultTag = GetDefaultLocaleUseCaseImpl.DEFAULT_LOCALE.tag
        // Emits true whenever the current locale tag differs from the default tag.
        val changed = current != defaultTag
        collector.emit(changed)
    }
}
