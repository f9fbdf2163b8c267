/*
 * Suspend callback that takes an int and calls s() on the fragment's adapter only when
 * RefreshChecks.shouldRefresh accepts that value.
 */
package app.chat.ui

import com.branelor.chat.ui.MessagesListFragment
import refresh.RefreshChecks

class AdapterRefreshContinuation(private val fragment: MessagesListFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        if (RefreshChecks.shouldRefresh(value)) {
            fragment.adapter.s()
        }
    }
}
