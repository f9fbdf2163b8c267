/*
 * Binds a thread row's avatar, role label and check background through data binding, driven by a
 * bit mask of pending changes. The binding observes no fields, so a rebind comes only from setters
 * such as setChecked or from a full invalidation. The string resource for the role label comes
 * from the view model's roleLabel for the item's role.
 */
package app.attachments

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.bindAccount
import app.binding.getDrawableCompat
import com.branelor.chat.R

class ThreadItemBinding : UpdateRequest {
    private var dirtyFlags: Long = -1

    constructor(root: View) : this(root, mapBindings(null, root, 6, null, sViewsWithIds))

    private constructor(
        root: View, bindings: Array<Any?>,
    ) : super(
        root,
        bindings[1] as ImageView,
        bindings[2] as ImageView,
        bindings[3] as TextView,
        bindings[5] as TextView
    ) {
        avatar.tag = null
        checkIcon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        roleText.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Bit 2 passes only mask 10, so just the check background is redrawn. 14 is the property id
     * reported to listeners.
     */
    override fun setChecked(Checked: Boolean?) {
        this.mChecked = Checked
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var JItemAvatar: String? = null
        var JItemTitle: String? = null
        var checkBackground: Drawable? = null
        var roleRoleLabelValue = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val itemUI = mItem
        val jChecked = mChecked
        val scope = mViewModel

        // Mask 13 covers bits 1, 4 and 8, mask 9 covers bits 1 and 8, and mask 10 covers bits 2
        // and 8.
        if ((dirtyFlags and 13) != 0L) {

            if ((dirtyFlags and 9) != 0L) {
                if (itemUI != null) {
                    JItemAvatar = itemUI.avatar
                    JItemTitle = itemUI.title
                }
            }

            val JYRole = itemUI?.role

            if (scope != null) {
                // When a view model is set, the item and its role must be non-null or the !!
                // throws. With no view model the label resource stays 0.
                roleRoleLabelValue = scope.roleLabel(JYRole!!)
            }
        }
        if ((dirtyFlags and 10) != 0L) {
            // safeUnbox turns a null Checked into false. Example: setChecked(null) selects the
            // second drawable, the same one used when unchecked.
            val checked = safeUnbox(jChecked)
            dirtyFlags = if (checked) {
                dirtyFlags or 32L
            } else {
                dirtyFlags or 16L
            }

            checkBackground = getDrawableCompat(
                checkIcon.context,
                if (checked) 2131231209 else 2131231213
            )
        }
        // Only the avatar and the title reach bindAccount. The remaining arguments are null.
        if ((dirtyFlags and 9) != 0L) {
            bindAccount(
                avatar,
                JItemAvatar,
                JItemTitle,
                null,
                null,
                null
            )
        }
        if ((dirtyFlags and 10) != 0L) {
            checkIcon.background = checkBackground
        }
        if ((dirtyFlags and 13) != 0L) {
            roleText.setText(roleRoleLabelValue)
        }
    }

    companion object {
        /**
         * Two views are found by id, at slots 4 and 5.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.check, 4)
            sViewsWithIds.put(2131363367, 5)
        }
    }
}
