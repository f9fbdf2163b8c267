package profile

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * A binding holding a name field ([rawName]) and the name it shows ([displayName], property 29);
 * MultiModeDelegate's mode 14 copies the edited text into it, marks flag 8 dirty and rebinds.
 */
abstract class NameRecord(bindingComponent: DataBindingComponent?, root: View, localFieldCount: Int, @JvmField val rawName: TextView) :
    ViewDataBinding(bindingComponent, root, localFieldCount) {

    @JvmField
    var displayName: String? = null

    @JvmField
    var changeFlags: Long = 0L

    /**
     * Made public so code outside the binding, such as MultiModeDelegate, can rebind after setting
     * displayName.
     */
    public override fun requestRebind() = super.requestRebind()
}
