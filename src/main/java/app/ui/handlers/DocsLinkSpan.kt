/*
 * Routes taps on a link in an ExpandableTextView. Drive, Docs, Sheets and Slides URLs open through
 * an ACTION_VIEW intent bound to that app's package when DimenUtils.isAppInstalled returns true
 * for it. Every other non-mailto URL goes to the embedded_webview destination through the view's
 * NavController. The checks run in order, so the first prefix whose package is present wins.
 */
package app.ui.handlers

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import com.branelor.core.ui.R
import com.branelor.core.ui.customviews.ExpandableTextView
import utils.DimenUtils

class DocsLinkSpan(private val textView: ExpandableTextView, url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        // contains() matches anywhere in the URL, so a query parameter that holds one of these
        // prefixes can also select a branch.
        val url = this.url
        // A URL containing mailto: gets no action at all, since onClick never falls back to
        // URLSpan's default.
        if (!url.contains("mailto:")) {
            if (url.contains("https://drive.google.com") && DimenUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                // setPackage limits resolution to that one app, so the link skips the chooser.
                intent.setPackage("com.google.android.apps.docs")
                textView.context.startActivity(intent)
            } else if (url.contains("https://docs.google.com/document") && DimenUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs.editors.docs"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.docs.editors.docs")
                textView.context.startActivity(intent)
            } else if (url.contains("https://docs.google.com/spreadsheet") && DimenUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs.editors.sheets"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.docs.editors.sheets")
                textView.context.startActivity(intent)
            } else if (url.contains("https://docs.google.com/presentation") && DimenUtils.isAppInstalled(
                    textView.context,
                    "com.google.android.apps.docs.editors.slides"
                )
            ) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setPackage("com.google.android.apps.docs.editors.slides")
                textView.context.startActivity(intent)
            } else {
                // Links no installed Google app handles open in the in-app web view
                textView.findNavController().navigate(
                    R.id.embedded_webview,
                    bundleOf(
                        Pair(
                            "url",
                            url
                        )
                    ), null, null
                )
            }
        }
    }
}
