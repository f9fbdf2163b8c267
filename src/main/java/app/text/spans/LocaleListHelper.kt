package app.text.spans

import android.os.Build
import androidx.annotation.RequiresApi
import android.text.TextPaint as SpanTextPaint
import androidx.compose.ui.text.intl.LocaleList as MessageOption

/**
 * Helper class for managing the LocaleList on different Android SDK versions.
 */
internal object LocaleListHelper {
    /** Builds the locale span object for [localeList] on SDK 24 and higher. */
    fun toPlatformLocaleList(localeList: MessageOption): Any =
        localeList.locales
            .map { (it.platformLocale as AndroidLocale).locale }
            .toTypedArray()
            .let(LocaleListUtils::fromLocales)
            .let(LocaleListUtils::toPlatform)

    /** Sets the text locales of [textPaint] on SDK 24 and higher. */
    @RequiresApi(Build.VERSION_CODES.N)
    fun applyTextLocales(
        textPaint: SpanTextPaint,
        localeList: MessageOption,
    ) {
        // Every entry in the list must wrap an AndroidLocale, or the cast throws. The order of the
        // entries is kept, so the first locale stays first.
        textPaint.textLocales =
            localeList.locales
                .map { (it.platformLocale as AndroidLocale).locale }
                .toTypedArray()
                .let(LocaleListUtils::fromLocales)
    }
}
