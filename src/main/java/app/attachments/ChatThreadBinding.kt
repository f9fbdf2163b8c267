/*
 * Binds a chat thread screen's views to a view model through Android data binding, with a bit mask
 * that records what changed since the last pass. Setters and observed flow emissions set bits
 * under a lock and request a rebind. executeBindings later takes and clears the mask, then updates
 * only the views whose bits are set. The selected thread is read from a StateFlow registered as
 * local field 0, so each emission comes back through onFieldChange, sets bit 1 and schedules
 * another pass. A click on the toolbar navigation icon sends a back event to the view model.
 */
package app.attachments

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.BR
import com.branelor.chat.R
import com.branelor.chat.ui.header.ChatHeaderTextView
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

class ChatThreadBinding : MessagesThreadBinding {
    /**
     * Created once per binding, so executeBindings always attaches the same instance. It calls
     * onBackClick, which looks up the view model only at click time.
     */
    private val navigationListener = View.OnClickListener { this.onBackClick() }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 16, the bit
     * for a full rebind.
     */
    private var dirtyFlags: Long = -1

    /**
     * mapBindings fills a 27-slot array from the root, placing views with ids at the slots given
     * in sViewsWithIds. Slots 0 to 2 have no entry there and hold the root, the toolbar and the
     * header title, whose tags the constructor then clears.
     */
    constructor(root: View) : this(root, mapBindings(null, root, 27, null, sViewsWithIds))

    private constructor(
        root: View,
        bindings: Array<Any?>,
    ) : super(
        root,
        bindings[8] as MaterialButton,
        bindings[12] as MaterialButton,
        bindings[19] as ChipGroup,
        bindings[26] as SenderCenterBox,
        bindings[2] as ChatHeaderTextView,
        bindings[5] as ImageView,
        bindings[11] as ImageView,
        bindings[6] as ConstraintLayout,
        bindings[17] as ConstraintLayout,
        bindings[20] as AppCompatTextView,
        bindings[25] as RecyclerView,
        bindings[24] as RecyclerView,
        bindings[23] as SearchView,
        bindings[1] as Toolbar,
        bindings[4] as TextView,
        bindings[10] as TextView,
        bindings[15] as TextView,
        bindings[14] as TextView,
        bindings[9] as TextView
    ) {
        headerTitle.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        toolbar.tag = null
        setRootTag(root)
        // Runs a first full bind, so the toolbar listener and the header state are applied before
        // any data change arrives.
        invalidateAll()
    }

    /**
     * True while any change bit is waiting for executeBindings. It is read under the same lock
     * that the setters use.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than ORing into it, because 16 alone passes every mask in
            // executeBindings (31, 25 and 16), so one pass refreshes all bound views.
            dirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * Local field 0 is the selectedThread flow registered in executeBindings. Any other id is
     * ignored and reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelSelectedThread(
                    `object` as StateFlow<ThreadUI?>?,
                    fieldId
                )
            }
        }
        return false
    }

    private fun onChangeViewModelSelectedThread(
        ViewModelSelectedThread: StateFlow<ThreadUI?>?,
        fieldId: Int,
    ): Boolean {
        // Only a whole-object notification marks bit 1. Returning true tells the binding base to
        // schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    @Suppress("UNCHECKED_CAST")
    override fun executeBindings() {
        // Takes the mask and clears it under the lock, so a change that arrives during the pass
        // sets a fresh bit and triggers another pass instead of being wiped.
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val lightTextAppearance = mLightTextAppearance
        val darkTextAppearance = mDarkTextAppearance
        val viewModel = mViewModel
        var viewModelSelectedThreadIsGroupChat = false
        var textAppearance = 0
        var JViewModelSelectedThreadValue: ThreadUI? = null

        // Mask 31 covers bits 1, 2, 4, 8 and 16. Re-registering on every such pass moves the
        // observer whenever viewModel.selectedThread now returns a different flow, and a null flow
        // drops the registration.
        if ((dirtyFlags and 31) != 0L) {
            val viewModelSelectedThread = viewModel?.selectedThread

            ViewDataBindingKtx.updateStateFlowRegistration(
                this,
                0,
                viewModelSelectedThread as Flow<Any>?
            )

            if (viewModelSelectedThread != null) {
                JViewModelSelectedThreadValue = viewModelSelectedThread.value
            }

            // A null view model, a null flow or a null value all leave the thread null and the
            // chat treated as not a group.
            if (JViewModelSelectedThreadValue != null) {
                viewModelSelectedThreadIsGroupChat = JViewModelSelectedThreadValue.isGroupChat
            }

            if (viewModelSelectedThreadIsGroupChat) {
                dirtyFlags = dirtyFlags or 64L
            } else {
                dirtyFlags = dirtyFlags or 32L
            }
        }
        if ((dirtyFlags and 31) != 0L) {
            // Group chats use the dark header appearance.
            val selectedTextAppearance =
                if (viewModelSelectedThreadIsGroupChat) darkTextAppearance else lightTextAppearance
            // A missing style falls back to 0. Example: after only setLightTextAppearance the mask
            // is 2, and 2 and 31 is nonzero, so the light style is reapplied for a non-group
            // thread.
            textAppearance = selectedTextAppearance ?: 0
        }
        // Mask 25 is bits 1, 8 and 16, so changes that only affect appearance (bits 2 and 4) leave
        // the header's thread untouched.
        if ((dirtyFlags and 25) != 0L) {
            this.headerTitle.thread = JViewModelSelectedThreadValue
        }
        // The int-only setTextAppearance overload exists from API 23, so older devices keep the
        // appearance set in the layout.
        if ((dirtyFlags and 31) != 0L && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.headerTitle.setTextAppearance(textAppearance)
        }
        // Attached only on a full invalidation, not on every data change.
        if ((dirtyFlags and 16) != 0L) {
            this.toolbar.setNavigationOnClickListener(navigationListener)
        }
    }

    fun onBackClick() {
        // With no view model set, the click does nothing. trySend does not suspend and its result
        // is ignored, so a send the channel refuses is dropped.
        val JViewModelValue = mViewModel
        if (JViewModelValue != null) {
            JViewModelValue.backEvent.trySend(Any())
        }
    }

    override fun setDarkTextAppearance() {
        // The method takes no argument and stores a fixed style resource. Bit 4 passes mask 31 but
        // not 25, so only the header's text appearance is recomputed.
        this.mDarkTextAppearance = 2132083166
        synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
        }
        notifyPropertyChanged(31)
        super.requestRebind()
    }

    override fun setLightTextAppearance() {
        // Follows the same pattern with bit 2. Only the appearance branch runs, and it uses this
        // style when the thread is not a group chat.
        this.mLightTextAppearance = 2132083174
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    companion object {
        /**
         * Maps view ids to the array slots that the private constructor reads, for example
         * chooseBtn at 8 and recipientIcon at 26.
         */
        private var sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds!!.put(R.id.appBarLayout, 3)
            sViewsWithIds!!.put(R.id.title, 4)
            sViewsWithIds!!.put(R.id.toolbarLeftIcon, 5)
            sViewsWithIds!!.put(R.id.header, 6)
            sViewsWithIds!!.put(R.id.chatChipContainer, 7)
            sViewsWithIds!!.put(R.id.chooseBtn, 8)
            sViewsWithIds!!.put(R.id.unread, 9)
            sViewsWithIds!!.put(R.id.type, 10)
            sViewsWithIds!!.put(R.id.addRemoveIcon, 11)
            sViewsWithIds!!.put(R.id.closeBtn, 12)
            sViewsWithIds!!.put(R.id.recipientName, 13)
            sViewsWithIds!!.put(R.id.inbox, 14)
            sViewsWithIds!!.put(R.id.message, 15)
            sViewsWithIds!!.put(R.id.recipientType, 16)
            sViewsWithIds!!.put(R.id.input_container, 17)
            sViewsWithIds!!.put(R.id.mentionChipGroup, 18)
            sViewsWithIds!!.put(R.id.fileChipGroup, 19)
            sViewsWithIds!!.put(R.id.read_only_message, 20)
            sViewsWithIds!!.put(R.id.search, 21)
            sViewsWithIds!!.put(R.id.backButton, 22)
            sViewsWithIds!!.put(R.id.searchBar, 23)
            sViewsWithIds!!.put(R.id.recipientList, 24)
            sViewsWithIds!!.put(R.id.recipientChipList, 25)
            sViewsWithIds!!.put(R.id.recipientIcon, 26)
        }
    }
}
