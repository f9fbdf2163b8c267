package app.auth

import android.util.Base64
import com.branelor.auth.login.ui.TermsOfUseFragment

class TermsOfUseHtmlLoader(
    private val fragment: TermsOfUseFragment
) : suspend (String) -> Unit {

    override suspend fun invoke(htmlContent: String) {
        val doc = le.b_2.O0(htmlContent)
        doc.Y().S("style").a()
        doc.W().R("c20")
        doc.W().R("c22")
        val html = doc.M()
        // Flag 1 is Base64.NO_PADDING. The HTML is encoded so that characters like '#' and '%'
        // survive loadData.
        val encodedHtmlContent = Base64.encodeToString(html.toByteArray(Charsets.UTF_8), 1)
        fragment.binding?.webView?.loadData(encodedHtmlContent, "text/html; charset=utf-8", "base64")
    }
}
