package app.binding.layouts

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * A form binding whose two-way text (MultiModeDelegate mode 20) marks its model dirty (flag 2) and
 * asks for a rebind.
 */
abstract class FormModel(bindingComponent: DataBindingComponent?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount) {

    @JvmField
    var dirtyFlags: Long = 0L

    /**
     * Made public so code outside the binding can ask for a rebind.
     */
    public override fun requestRebind() = super.requestRebind()
}
