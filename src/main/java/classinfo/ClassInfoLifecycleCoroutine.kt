/*
 * Adjusts the class info header to the current language: while the fragment is at least STARTED,
 * it collects the view model's locale events. For a non-English language it left-aligns the
 * teacher list over two lines and shows the logo; for English it centres one line and hides the
 * logo.
 */
package classinfo

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

internal suspend fun ClassInfoFragment.observeLocaleEvents() {
    // Collection restarts each time the fragment reaches STARTED and is cancelled when it drops
    // below that.
    this.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.localeEvents.collect { isNonEnglish ->
            if (isNonEnglish) {
                binding.classInfoTeacherListText.apply {
                    gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    maxLines = 2
                }
                binding.classInfoLogo.apply {
                    setVisibility(View.VISIBLE)
                }
            }else{
                binding.classInfoTeacherListText.apply {
                    maxLines = 1
                    gravity = Gravity.CENTER
                }
                binding.classInfoLogo.apply {
                    setVisibility(View.GONE)
                }
            }
        }
    }
}
