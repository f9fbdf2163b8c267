package app.text.spans

import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.intl.LocaleList as LocaleProvider
import androidx.compose.ui.text.intl.LocaleList as MessageOption
import androidx.compose.ui.unit.Density

/**
 * The color is a packed Long and is converted once by toArgb before the span is built.
 */
internal fun Spannable.setColorSpan(
    color: Long,
    start: Int,
    end: Int,
) {
    // Do not add a color span if the color is unspecified.
    if (color != ColorValues.Unspecified) {
        // The span is exclusive at both ends, so text typed at start or end does not take on this
        // color.
        setSpan(ForegroundColorSpan(Color(color.toULong()).toArgb()), start, end)
    }
}

internal fun Spannable.setFontSizeSpan(
    fontSize: Long,
    density: Density,
    start: Int,
    end: Int,
) {
    // Type 4294967296L is an absolute unit, 8589934592L one relative to the font size.
    val type = TextUnitHelper.typeOf(fontSize)
    // Any other unit type adds no span, so the text keeps the size it inherits.
    when {
        TextUnitTypes.areEqual(type, 4294967296L) -> setSpan(
            AbsoluteSizeSpan(BundleKt.roundToInt(density.toPx(fontSize)), false),
            start,
            end,
        )
        // The raw Em value becomes the multiplier, so 1.5 gives text one and a half times the
        // surrounding size.
        TextUnitTypes.areEqual(type, 8589934592L) -> setSpan(RelativeSizeSpan(TextUnitHelper.valueOf(fontSize)), start, end)
    }
}

/**
 * Convert [fontSize] which could be Sp or Em to pixel value.
 */
internal fun resolveFontSizePx(
    fontSize: Long,
    fontSizeScale: Float,
    density: Density,
): Float {
    val type = TextUnitHelper.typeOf(fontSize)
    if (TextUnitTypes.areEqual(type, 4294967296L)) {
        // The limit is 1.05, so a font scale of 1.0 goes straight to pixels and 1.3 goes through
        // the relative path.
        if (density.fontScale > FontScaleConverterFactor) {
            // With a large font scale, the value is taken relative to [fontSizeScale]
            // instead of being converted to pixels directly.
            val defaultFontSizePx = density.toSp(fontSizeScale)
            // Dividing gives an Em ratio. For example, 24 divided by a default of 16 gives 1.5.
            val fontSizeEm = TextUnitHelper.valueOf(fontSize) / TextUnitHelper.valueOf(defaultFontSizePx)
            return fontSizeScale * fontSizeEm
        }
        return density.toPx(fontSize)
    } else if (TextUnitTypes.areEqual(type, 8589934592L)) {
        // An Em value scales the base size directly, so 2.0 Em on a base of 14 gives 28.
        return fontSizeScale * TextUnitHelper.valueOf(fontSize)
    }
    // NaN is returned when the unit is neither type, so callers must check for it before using the
    // size.
    return Float.NaN
}

/**
 * Guideline of huge Font scale. From this value, Font scaling is said to be huge.
 */
private const val FontScaleConverterFactor = 1.05

internal fun Spannable.setLocaleSpan(
    localeList: MessageOption?,
    start: Int,
    end: Int,
) {
    localeList?.let {
        val span =
            if (Build.VERSION.SDK_INT >= 24) {
                LocaleListHelper.toPlatformLocaleList(localeList)
            } else {
                // Below SDK 24 only one locale fits in the span. An empty list falls back to the
                // first current locale.
                LocaleSpan((it.locales.ifEmpty { LocaleProvider.current.locales }[0].platformLocale as AndroidLocale).locale)
            }
        setSpan(span, start, end)
    }
}

internal fun Spannable.setSpan(
    span: Any,
    start: Int,
    end: Int,
) {
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
