/*
 * Takes each terms HTML from the view model, strips the head styles and two body classes, and
 * loads the result into the fragment's web view as base64.
 */
package app.notifications.preferences

import android.util.Base64
import com.branelor.media.settings.ui.ConsultTermsOfUseFragment
import kotlinx.coroutines.flow.collectLatest
import org.jsoup.Jsoup

internal class TermsOfUseLoader(private val fragment: ConsultTermsOfUseFragment) {

    suspend fun load() {
        // The terms' HTML.
        fragment.viewModel.termsHtml.collectLatest { html ->
            val doc = Jsoup.parse(html)
            doc.head().select("style").remove()
            doc.body().removeClass("c20")
            doc.body().removeClass("c22")
            val cleaned = doc.html()
            // Base64 encoding keeps characters such as '#' or '%' from being read as URL syntax by
            // the web view.
            val encoded = Base64.encodeToString(
                cleaned.toByteArray(Charsets.UTF_8),
                Base64.NO_PADDING,
            )
            // If the binding or web view is null, nothing is loaded.
            fragment.binding?.webView?.loadData(encoded, "text/html; charset=utf-8", "base64")
        }
    }
}
