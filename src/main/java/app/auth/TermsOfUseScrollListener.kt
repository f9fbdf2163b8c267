/*
 * Tells the terms ViewModel once the web view has been scrolled to the bottom, by comparing the
 * visible bottom edge with the scaled content height.
 */
package app.auth

import android.view.View
import com.branelor.auth.login.ui.TermsOfUseFragment
import kotlin.math.floor

class TermsOfUseScrollListener(
    val fragment: TermsOfUseFragment
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        val binding = fragment.binding
        val contentHeightFloat = binding?.termsOfUseWebView?.contentHeight?.toFloat() ?: 0f
        // contentHeight is scaled to view pixels; for example, 1000 at scale 2.5 gives 2500, which
        // is reached when a height of 800 plus a scrollY of 1700 makes 2500.
        val maxScroll =
            floor((binding?.termsOfUseWebView?.scale ?: 0f) * contentHeightFloat).toInt()

        if (view.height + scrollY >= maxScroll) {
            val termsViewModel = fragment.termsViewModel
            termsViewModel.onTermsScrolledToEnd()
        }
    }
}
