package app.text.spans

import android.os.LocaleList as PlatformLocaleList
import android.text.style.LocaleSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

/*
 * The text library's internal helpers that the copied span code (SpanStyles, LocaleListHelper)
 * names, over the library's public API: colors and text units arrive packed in Longs.
 */

internal val LocaleList.locales: List<Locale> get() = localeList

/** A locale as the platform knows it. */
internal class AndroidLocale(val locale: java.util.Locale)

/**
 * Goes through the language tag, e.g. "en-US" becomes a java.util.Locale with language "en" and
 * country "US".
 */
internal val Locale.platformLocale: Any get() = AndroidLocale(java.util.Locale.forLanguageTag(toLanguageTag()))

internal object LocaleListUtils {
    fun fromLocales(locales: Array<java.util.Locale>) = PlatformLocaleList(*locales)

    /**
     * Typed Any, as the copied span code expects; the result is a LocaleSpan.
     */
    fun toPlatform(localeList: PlatformLocaleList): Any = LocaleSpan(localeList)
}

internal object ColorValues {
    val Unspecified: Long = Color.Unspecified.value.toLong()
}

/** A packed text unit: its type in bits 32-39 (Sp 1, Em 2), its value's float bits below. */
internal object TextUnitHelper {
    /**
     * Masks bits 32-39 without shifting, so Sp reads as 1 shl 32 (4294967296).
     */
    fun typeOf(packed: Long): Long = packed and 0xFF00000000L

    fun valueOf(packed: Long): Float = Float.fromBits(packed.toInt())

    fun valueOf(unit: TextUnit): Float = unit.value
}

internal object TextUnitTypes {
    fun areEqual(a: Long, b: Long): Boolean = a == b
}

internal object BundleKt {
    /**
     * Ties round up, e.g. 2.5f gives 3; NaN throws IllegalArgumentException.
     */
    fun roundToInt(value: Float): Int = value.roundToInt()
}

/** The pixels of a packed Sp size; NaN for any other unit. */
internal fun Density.toPx(packed: Long): Float =
    if (TextUnitHelper.typeOf(packed) == 4294967296L) TextUnitHelper.valueOf(packed).sp.toPx() else Float.NaN

internal fun Density.toSp(px: Float): TextUnit = px.toSp()
