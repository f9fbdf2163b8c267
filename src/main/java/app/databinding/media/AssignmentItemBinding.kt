/*
 * Binds one assignment row's views from an Assignment state and a UiState callback, using data
 * binding's dirty-flag pattern. Each setter ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings then takes and clears the flags under the lock and updates only the views whose
 * masks the flags hit. Bit 1 stands for the state, bit 2 for the callback and bit 8 for a full
 * invalidation. The views come from the array that mapBindings fills, with slots given by
 * sViewsWithIds.
 */
package app.databinding.media

import android.content.res.Resources
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import android.os.Build
import androidx.recyclerview.widget.RecyclerView

import com.branelor.attachments.expandable.list.ExpandableAttachmentList
import com.branelor.core.ui.customviews.ExpandableTextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

import adapters.DrawableLoader

import kotlin.NoWhenBranchMatchedException

import callbacks.AssignmentItemListener
import clicks.ClickHandler
import utils.BoolUtils
import models.Assignment
import models.Submission
import models.AssignmentSummary
import ui.UiState

/**
 * Each cast assumes the layout holds a view of that type in that os slot, so a mismatch throws
 * ClassCastException at construction. The row is its own AssignmentItemListener, and it passes
 * itself to ClickHandler when building mClickCallback.
 */
class AssignmentItemBinding private constructor(
    view: View,
    os: Array<Any?>
) : ExpandableListBindingBase(
    view,
    os[15] as ExpandableAttachmentList,
    os[14] as RecyclerView,
    os[13] as LinearLayout,
    os[8] as MaterialButton,
    os[5] as MaterialButton,
    os[18] as ConstraintLayout,
    os[19] as ImageView,
    os[1] as ImageView,
    os[16] as ImageView,
    os[2] as TextView,
    os[3] as TextView,
    os[20] as MaterialTextView,
    os[17] as TextView,
    os[11] as ExpandableTextView,
    os[4] as MaterialTextView,
    os[12] as TextView,
    os[10] as ExpandableTextView
),
    AssignmentItemListener {

    companion object {

        /**
         * Maps view ids to os slots 7 to 20 for mapBindings. Slots 0 to 6 are not in this map, and
         * the init block clears the tags on some of them.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362118, 7)
            sViewsWithIds.put(2131362000, 8)
            sViewsWithIds.put(2131361987, 9)
            sViewsWithIds.put(2131363383, 10)
            sViewsWithIds.put(2131363253, 11)
            sViewsWithIds.put(2131363341, 12)
            sViewsWithIds.put(2131361965, 13)
            sViewsWithIds.put(2131361962, 14)
            sViewsWithIds.put(2131361960, 15)
            sViewsWithIds.put(2131362944, 16)
            sViewsWithIds.put(2131363242, 17)
            sViewsWithIds.put(2131362143, 18)
            sViewsWithIds.put(2131362442, 19)
            sViewsWithIds.put(2131363216, 20)
        }
    }

    /**
     * Starts at -1 so every bit is set until the init block narrows it to 8. Every read and write
     * holds this object's monitor.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val iconView2: ImageView

    @JvmField
    val mClickCallback: ClickHandler

    constructor(view: View) : this(
        view, ViewDataBinding.mapBindings(null, view, 21, null, sViewsWithIds)
    )

    /**
     * The first pass binds everything because the init block sets the flags to 8, and 8 falls
     * inside each mask that executeBindings tests (0xb, 9 and 8).
     */
    init {
        // Views mapped by id but not handed to the base binding
        os[9] as MaterialButton
        os[7] as Chip
        this.secondaryButton.tag = null
        this.iconView.tag = null
        (os[0] as MaterialCardView).tag = null
        this.iconView2 = os[6] as ImageView
        this.iconView2.tag = null
        this.layoutMain.tag = null
        this.overlap.tag = null
        this.primaryButton.tag = null
        setRootTag(view)
        this.mClickCallback = ClickHandler(1, 15, this)
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun executeBindings() {
        // Taking and clearing the flags in one locked step means a setter that runs during this
        // pass leaves its bit for the next pass, so that change is not lost.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        val state = this.state
        val callback: UiState? = this.callback
        var submission: Submission? = null
        var iconVisibility = 0
        var title: String? = null
        var dueDate: String? = null
        var hasPoints = false
        var subtitle: String? = null
        // 0xb covers bits 1, 2 and 8; 9 covers bits 1 and 8. After only setCallback the flags are
        // 2: 2 and 0xb is nonzero but 2 and 9 is zero, so only the secondary button text is
        // rebound.
        if (dirtyFlags and 0xbL != 0L) {
            submission = state?.submission
            if (dirtyFlags and 9L != 0L) {
                val summary: AssignmentSummary? = state?.summary
                val submitted = state?.isSubmitted ?: false
                dueDate = state?.dueDate
                val points = state?.points
                subtitle = summary?.subtitle
                title = summary?.title
                // Bits 32 and 16 record which branch was taken; no mask in this method tests them.
                dirtyFlags = dirtyFlags or (if (submitted) 32L else 16L)
                // A null points value gives pointsEmpty false, so hasPoints is true; only an empty
                // string hides the primary button.
                val pointsEmpty = points?.isEmpty() ?: false
                iconVisibility = if (submitted) View.VISIBLE else View.GONE
                hasPoints = !pointsEmpty
            }
        }
        if (dirtyFlags and 8L != 0L) {
            this.secondaryButton.setOnClickListener(mClickCallback)
        }
        if (dirtyFlags and 0xbL != 0L) {
            val secondaryButton = this.secondaryButton
            val text: CharSequence
            // When the callback is active, the button shows the same string as status ordinal 3.
            // Otherwise the text follows the submission's status ordinal, and ordinals 1 and 2
            // share one string.
            if (BoolUtils.isTrue(callback?.isActive())) {
                text = secondaryButton.resources.getText(2132018181)
            } else {
                text = when (submission!!.status.ordinal) {
                    0 -> secondaryButton.resources.getText(2132018064)
                    1, 2 -> secondaryButton.resources.getText(2132017964)
                    3 -> secondaryButton.resources.getText(2132018181)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The content description gets the same text, so screen readers announce the visible
            // label.
            secondaryButton.text = text
            secondaryButton.contentDescription = text
        }
        if (dirtyFlags and 9L != 0L) {
            if (Build.VERSION.SDK_INT >= 4) {
                this.iconView.contentDescription = title
                this.layoutMain.contentDescription = title
                this.overlap.contentDescription = dueDate
            }
            DrawableLoader.loadImage(this.iconView, subtitle, title, null, null, null)
            // The second icon is VISIBLE only for submitted assignments and GONE otherwise.
            this.iconView2.visibility = iconVisibility
            TextViewBindingAdapter.setText(this.layoutMain, title)
            TextViewBindingAdapter.setText(this.overlap, dueDate)
            DrawableLoader.setVisible(this.primaryButton, hasPoints)
            val primaryButton = this.primaryButton
            val points = state!!.points
            // An empty points string leaves the button text unchanged, and setVisible above hides
            // the button.
            if (points.length > 0) {
                val ssb = SpannableStringBuilder()
                val resources: Resources = primaryButton.resources
                // For points "5", the quantity string is picked for count 5 and given "5" as its
                // argument. The bold span then covers the first points.length characters, which is
                // one character here.
                ssb.append(resources.getQuantityString(2131886085, points.toInt(), points))
                ssb.setSpan(StyleSpan(Typeface.BOLD), 0, points.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val spannedString = SpannedString.valueOf(ssb)
                primaryButton.text = spannedString
                primaryButton.contentDescription = spannedString.toString()
            }
        }
    }

    /**
     * Returns true while any dirty bit, including the ones set by the constructor, is still
     * waiting for a pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Nothing observable is registered, so changes inside state or callback reach the views only
     * through their setters.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Bit 1 limits the rebind to the 0xb and 9 masks. Id 15 is the same id that setVariable sends
     * here.
     */
    override fun setState(state: Assignment?) {
        this.state = state
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(15)
        requestRebind()
    }

    /**
     * Bit 2 triggers only the secondary button text. Id 36 matches setVariable.
     */
    override fun setCallback(callback: UiState?) {
        this.callback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(36)
        requestRebind()
    }

    /**
     * The flags are replaced with 8 rather than ORed with it. Because 8 is inside every mask, any
     * earlier partial bits add nothing.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    /**
     * Any other id returns false, so the caller learns that this layout has no such variable. A
     * value of the wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            15 -> setState(variable as Assignment?)
            36 -> setCallback(variable as UiState?)
            else -> return false
        }
        return true
    }
}
