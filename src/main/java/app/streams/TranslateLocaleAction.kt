/*
 * Emits one Boolean per check call: true when the current locale's tag differs from the default
 * locale's tag, and false when the two are equal.
 */
package app.streams

import kotlinx.coroutines.flow.FlowCollector
import locale.GetCurrentLocaleUseCase
import locale.GetDefaultLocaleUseCase

class TranslateLocaleAction(
    private val currentLocale: GetCurrentLocaleUseCase,
    private val defaultLocale: GetDefaultLocaleUseCase,
) {
    suspend fun check(collector: FlowCollector<Boolean>) {
        val current = currentLocale.invoke().tag
        // The default locale is a fixed value
        val defaultTag = defaultLocale().tag
        val changed = current != defaultTag
        collector.emit(changed)
    }
}
