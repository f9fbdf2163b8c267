package renrorix

import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * The favourite check of a school row ([holder], [school]), kind 1: the school's new favourite
 * state waits in the view model's pendingFavourites until it is sent.
 */
class SchoolCheckChangeListener(
    private val kind: Int,
    private val holder: SchoolViewHolder,
    private val school: ItemWithId
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // While no view model is bound, the change is ignored.
        val viewModel = holder.binding.viewModel ?: return
        if (kind == 1) {
            viewModel.viewModelScope.launch {
                // The lock serializes additions; each toggle adds an entry, so repeated taps queue
                // several states for one school.
                viewModel.favouritesLock.withLock { viewModel.pendingFavourites.add(school.copy(isFavourite = isChecked)) }
            }
        }
    }
}
