/*
 * Abstract base for the thread screen's binding. A subclass passes every view to the constructor,
 * and this class keeps the bindable values that subclass reads. Setting viewModel, whether
 * directly or through setVariable with BR.viewModel, stores it, notifies listeners of BR.viewModel
 * and invalidates every binding. The subclass supplies the two text-appearance setters.
 */
package app.attachments

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.Bindable
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.MessagesThreadViewModel
import com.branelor.chat.BR
import com.branelor.chat.ui.header.ChatHeaderTextView
import com.branelor.chat.ui.senderbox.SenderCenterBox
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup

/**
 * Binding of messages_thread_fragment (MessagesThreadFragment). Views are handed in by the
 * generated subclass in a fixed order; the header's title follows the selected thread.
 */
abstract class MessagesThreadBinding(
    root: View,
    @JvmField val chooseBtn: MaterialButton,
    @JvmField val closeBtn: MaterialButton,
    @JvmField val fileChipGroup: ChipGroup,
    @JvmField val senderCenterBox: SenderCenterBox,
    @JvmField val headerTitle: ChatHeaderTextView,
    @JvmField val toolbarLeftIcon: ImageView,
    @JvmField val addRemoveIcon: ImageView,
    @JvmField val layoutNotificationCenterToolbarWrapper: ConstraintLayout,
    @JvmField val inputContainer: ConstraintLayout,
    @JvmField val readOnlyMessage: AppCompatTextView,
    @JvmField val messagesRecycler: RecyclerView,
    @JvmField val recipientsRecycler: RecyclerView,
    @JvmField val searchViewContacts: SearchView,
    @JvmField val toolbarChat: Toolbar,
    @JvmField val title: TextView,
    @JvmField val type: TextView,
    @JvmField val message: TextView,
    @JvmField val inbox: TextView,
    @JvmField val unread: TextView
) : ViewDataBinding(null, root, 1) {

    /**
     * Alias of toolbarChat under a shorter name.
     */
    val toolbar: Toolbar get() = toolbarChat

    /**
     * Protected, so only this class and its subclass read or write it; it stays null until
     * viewModel is set.
     */
    @Bindable
    @JvmField
    protected var mViewModel: MessagesThreadViewModel? = null

    /**
     * Starts null; this class offers no public setter for it, so only the subclass gives it a
     * value.
     */
    @Bindable
    @JvmField
    protected var mLightTextAppearance: Int? = null

    @Bindable
    @JvmField
    protected var mDarkTextAppearance: Int? = null

    var viewModel: MessagesThreadViewModel?
        get() = mViewModel
        set(value) {
            // The order is store, notify, invalidate, so the rebind that invalidateAll schedules
            // reads the new model.
            mViewModel = value
            notifyPropertyChanged(BR.viewModel)
            // Marks every expression dirty, not only those tied to BR.viewModel, so the whole
            // screen is bound again from the new model.
            invalidateAll()
        }

    abstract fun setDarkTextAppearance()

    abstract fun setLightTextAppearance()

    /**
     * Returns true only for BR.viewModel; every other id returns false. A null value clears the
     * model, and a value of another type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR.viewModel) {
            viewModel = value as MessagesThreadViewModel?
            return true
        }
        return false
    }
}
