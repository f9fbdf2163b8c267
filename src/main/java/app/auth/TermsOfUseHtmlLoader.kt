/*
 * Cleans the terms-of-use HTML and shows it in the fragment's web view. The style elements in the
 * head and two body classes are removed, and the result is Base64-encoded for loadData.
 */
package app.auth

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment
import org.jsoup.Jsoup

class TermsOfUseHtmlLoader(
    private val fragment: TermsOfUseFragment
) : suspend (String) -> Unit {

    override suspend fun invoke(htmlContent: String) {
        val doc = Jsoup.parse(htmlContent)
        doc.head().select("style").remove()
        doc.body().removeClass("c20")
        doc.body().removeClass("c22")
        val html = doc.html()
        val encodedHtmlContent = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), 1)
        // If the view binding is gone, nothing is loaded.
        fragment.binding?.termsOfUseWebView?.loadData(encodedHtmlContent, "text/html; charset=utf-8", "base64")
    }
}
