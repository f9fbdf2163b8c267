/*
 * Binds a list screen's empty view, status text and empty-list text to a StreamViewModel read from
 * the base binding. setVariable accepts no ids, so the inputs are observables rather than setters.
 * executeBindings registers sessions, currentUser and filterState in slots 0, 1 and 2; a change to
 * one of them reaches onFieldChange, which sets bit 1, 2 or 4 so that the next pass rebinds only
 * the matching views. Bit 16 marks a full invalidation.
 */
package app.databinding.media

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.core.ui.customviews.WaitProgress
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

import adapters.DrawableLoader

import kotlin.NoWhenBranchMatchedException

import app.streams.StreamViewModel
import posts.PostFilter
import auth.AuthState
import kotlinx.coroutines.flow.StateFlow

/**
 * Each cast assumes the layout puts a view of that type in that os slot, so a mismatch throws
 * ClassCastException.
 */
class ListFragmentBinding private constructor(
    view: View,
    os: Array<Any?>
) : ListFragmentBindingBase(
    view, os[12] as Chip, os[16] as ImageView, os[11] as PermissionEmbedded,
    os[15] as WaitProgress, os[13] as RecyclerView,
    os[9] as SwipeRefreshLayout, os[8] as TabLayout,
    os[7] as MaterialTextView, os[1] as MaterialTextView,
    os[14] as WaitListProgress
) {


    companion object {

        /**
         * Maps view ids to os slots 4 to 16 for mapBindings. Slots 0 to 3 are not in this map.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131361939, 4)
            sViewsWithIds.put(2131362134, 5)
            sViewsWithIds.put(2131363383, 6)
            sViewsWithIds.put(2131363361, 7)
            sViewsWithIds.put(2131363026, 8)
            sViewsWithIds.put(2131362979, 9)
            sViewsWithIds.put(2131362168, 10)
            sViewsWithIds.put(2131362704, 11)
            sViewsWithIds.put(2131362008, 12)
            sViewsWithIds.put(2131362890, 13)
            sViewsWithIds.put(2131363460, 14)
            sViewsWithIds.put(2131362792, 15)
            sViewsWithIds.put(2131362466, 16)
        }
    }

    /**
     * Starts at -1 until the init block's invalidateAll replaces it with 16. Every access holds
     * this object's monitor.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val emptyView: LinearLayout

    @JvmField
    val statusText: TextView

    constructor(view: View) : this(
        view, mapBindings(null, view, 17, null, sViewsWithIds)
    )

    /**
     * The bare casts only check types and keep nothing. emptyView and statusText are kept as
     * fields, and invalidateAll schedules the first full pass.
     */
    init {
        // Views mapped by id but not handed to the base binding
        os[4] as AppBarLayout
        os[5] as ConstraintLayout
        os[10] as ConstraintLayout
        os[6] as MaterialTextView
        (os[0] as CoordinatorLayout).tag = null
        this.emptyView = os[2] as LinearLayout
        this.emptyView.tag = null
        this.statusText = os[3] as TextView
        this.statusText.tag = null
        this.emptyText.tag = null
        setRootTag(view)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 16 is part of every mask checked in executeBindings(), so the first pass binds all views.
            mDirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Returns false for every id, because this binding takes no variables.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false

    /**
     * Only fieldId 0 marks bit 1 and returns true; any other id returns false and causes no
     * rebind.
     */
    fun onChangeListItems(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    /**
     * Like onChangeListItems, but for the current user, and it sets bit 2.
     */
    fun onChangeCurrentUser(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        // localFieldId matches the slot given when each observable was registered in executeBindings(): 0 is
        // sessions, 1 is currentUser and 2 is filterState.
        return when (localFieldId) {
            0 -> {
                observable as LiveData<*>?
                onChangeListItems(fieldId)
            }
            1 -> {
                observable as StateFlow<*>?
                onChangeCurrentUser(fieldId)
            }
            2 -> {
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }


    override fun executeBindings() {
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val viewModel: StreamViewModel? = this.viewModel
        var filter: PostFilter? = null
        var statusString: String? = null
        var isEmpty = false
        // 0x1f covers bits 1, 2, 4, 8 and 16. Each inner mask adds 8 and 16 to a single input bit:
        // 0x19 for sessions, 0x1a for currentUser and 0x1c for filterState. A currentUser change
        // leaves the flags at 2, so only the 0x1a block runs.
        if (dirtyFlags and 0x1fL != 0L) {
            if (dirtyFlags and 0x19L != 0L) {
                val listItems = viewModel?.sessions
                // Registration runs on each pass of this block, so the slot follows whatever
                // sessions object the view model holds now.
                updateLiveDataRegistration(0, listItems)
                val list = listItems?.value
                // A null view model, LiveData or list gives isEmpty false.
                isEmpty = list?.isEmpty() ?: false
            }
            if (dirtyFlags and 0x1aL != 0L) {
                val currentUser = viewModel?.currentUser
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, currentUser)
                val uiState: AuthState? = currentUser?.value
                val isUiState = uiState?.isActive() ?: false
                // Bits 64 and 32 only record which branch was taken; nothing later tests them.
                dirtyFlags = if (isUiState) {
                    dirtyFlags or 64L
                } else {
                    dirtyFlags or 32L
                }
                // A null user or an inactive AuthState picks the second string.
                statusString = if (isUiState) {
                    this.statusText.resources.getString(2132018116)
                } else {
                    this.statusText.resources.getString(2132017831)
                }
            }
            if (dirtyFlags and 0x1cL != 0L) {
                val filterState = viewModel?.filterState
                updateLiveDataRegistration(2, filterState)
                // filter stays null when filterState or its value is null.
                if (filterState != null) {
                    filter = filterState.value
                }
            }
        }
        if (dirtyFlags and 0x19L != 0L) {
            DrawableLoader.setVisible(this.emptyView, isEmpty)
        }
        if (dirtyFlags and 0x1aL != 0L) {
            TextViewBindingAdapter.setText(this.statusText, statusString)
        }
        // Without a view model there is no filter, and the empty text stays as it is.
        if (dirtyFlags and 0x1cL != 0L && filter != null) {
            val emptyText = this.emptyText
            // Each of the three tabs' filters has its own empty-list text. Any other filter
            // throws NoWhenBranchMatchedException.
            val text: CharSequence = when (filter) {
                PostFilter.ALL_POSTS -> emptyText.resources.getText(2132017854)
                PostFilter.ANNOUNCEMENTS -> emptyText.resources.getText(2132017832)
                PostFilter.CLASSWORK -> emptyText.resources.getText(2132017449)
                else -> throw NoWhenBranchMatchedException()
            }
            emptyText.text = text
        }
    }
}
