package app.text

import android.text.Html
import android.text.Spanned

/** The HTML [source] as styled text. */
fun htmlToSpanned(source: String): Spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_COMPACT)
