/*
 * Binds one recipient row to its model and view model through data binding, tracking pending work
 * in a bit mask. The recipient's isSelected ObservableBoolean is registered as local field 0.
 * Toggling it marks bit 1 and rebinds only the visibility of the avatar and the check icon. A full
 * invalidation also attaches the row click listener, which passes the bound recipient to the view
 * model's selectRecipient.
 */
package app.attachments

import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding.bindAccount
import app.binding.bindVisibility
import com.branelor.chat.BR
import com.branelor.chat.R

class RecipientItemBinding : RecipientItemBase {
    private val rootLayout: ConstraintLayout
    /**
     * A single listener instance that looks up the recipient and the view model at click time.
     */
    private val clickListener = View.OnClickListener { this.onSelectClick() }

    private var dirtyFlags: Long = -1

    constructor(root: View) : this(root, mapBindings(null, root, 6, null, sViewsWithIds))

    private constructor(
        root: View, bindings: Array<Any?>,
    ) : super(
        root,
        bindings[1] as ImageView,
        bindings[2] as ImageView,
        bindings[5] as TextView,
        bindings[3] as TextView
    ) {
        avatar.tag = null
        checkIcon.tag = null
        rootLayout = bindings[0] as ConstraintLayout
        rootLayout.tag = null
        fullName.tag = null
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
            // Bit 8 alone passes all three masks used in executeBindings (11, 10 and 8).
            dirtyFlags = 8
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeXIsSelected(
                    `object` as ObservableBoolean?, fieldId
                )
            }
        }
        return false
    }

    private fun onChangeXIsSelected(
        XIsSelected: ObservableBoolean?,
        fieldId: Int,
    ): Boolean {
        // Only whole-object notifications mark bit 1. Returning true lets the base schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            return true
        }
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        var JXMPlaceHolderFontColor = 0
        var JXMAvatarUrl: String? = null
        var JXMFullName: String? = null
        var JXMMPlaceHolderBackgroundColor = 0
        var JXMFirstName: String? = null
        var xIsSelectedValue = false
        var xIsNotSelected = false
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val recipientUI = mRecipient

        // Mask 11 is bits 1, 2 and 8, and mask 10 is bits 2 and 8. Example: a selection toggle
        // sets only bit 1, and 1 and 10 is 0, so the recipient's text fields are neither read nor
        // rebound.
        if ((dirtyFlags and 11) != 0L) {

            if ((dirtyFlags and 10) != 0L) {
                if (recipientUI != null) {
                    JXMPlaceHolderFontColor = recipientUI.placeHolderFontColor
                    JXMAvatarUrl = recipientUI.avatarUrl
                    JXMFullName = recipientUI.fullName
                    JXMMPlaceHolderBackgroundColor = recipientUI.placeHolderBackgroundColor
                    JXMFirstName = recipientUI.firstName
                }
            }

            // Registering on each such pass follows the current recipient's observable. A null
            // recipient passes null, which drops the registration, and the row then binds as
            // unselected.
            val XIsSelected = if (recipientUI != null) recipientUI.isSelected else null
            updateRegistration(0, XIsSelected)

            if (XIsSelected != null) {
                xIsSelectedValue = XIsSelected.get()
            }

            xIsNotSelected = !xIsSelectedValue
        }
        if ((dirtyFlags and 10) != 0L) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                this.avatar.contentDescription = JXMFirstName
                this.fullName.contentDescription = JXMFullName
            }
            // With no recipient, bindAccount receives null strings and zero colors.
            bindAccount(
                this.avatar,
                JXMAvatarUrl,
                JXMFullName,
                null,
                JXMMPlaceHolderBackgroundColor,
                JXMPlaceHolderFontColor
            )
            TextViewBindingAdapter.setText(this.fullName, JXMFullName)
        }
        if ((dirtyFlags and 11) != 0L) {
            // The avatar is shown until the recipient is selected, then the check icon replaces it.
            bindVisibility(this.avatar, xIsNotSelected)
            bindVisibility(this.checkIcon, xIsSelectedValue)
        }
        if ((dirtyFlags and 8) != 0L) {
            this.rootLayout.setOnClickListener(clickListener)
        }
    }

    /**
     * When a view model is set, the recipient must be non-null or the !! throws. With no view
     * model the click is ignored.
     */
    fun onSelectClick() {
        val JXValue = mRecipient
        val JViewModelValue = mViewModel
        if (JViewModelValue != null) {
            JViewModelValue.selectRecipient(JXValue!!)
        }
    }

    companion object {
        /**
         * Only the check and userIcon views are found by id, at slots 4 and 5. The lower slots
         * hold the views whose tags the constructor clears.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.check, 4)
            sViewsWithIds.put(R.id.userIcon, 5)
        }
    }
}
