/*
 * Exposes a composition local for a ViewModelStoreOwner whose default is null, and a composable
 * lookup that prefers a provided owner and otherwise asks the hosting view. The result is still
 * null when neither has one.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner

object ViewModelStoreOwnerUtils {
    /**
     * With NullProvider as the default, reading this outside any provider yields null instead of
     * throwing.
     */
    val LocalViewModelStoreOwner: ProvidableCompositionLocal<ViewModelStoreOwner?> =
        compositionLocalOf(defaultFactory = NullProvider)

    // Falls back to the owner attached to the hosting view tree when none is provided.
    @Composable
    fun resolveViewModelStoreOwner(): ViewModelStoreOwner? {
        val viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: LocalView.current.findViewTreeViewModelStoreOwner()
        return viewModelStoreOwner
    }
}
