package app.streams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits whether posts can be offered in translation: true when the user's locale differs from
 * the default one. Each collection checks again.
 */
class TranslationFlow(
    private val checker: TranslateLocaleAction
) : Flow<Boolean> by flow({ checker.check(this) })
