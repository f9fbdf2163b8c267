/*
 * Holds the two id'd views of the thread attachments layout as final fields, set once by the
 * subclass constructor. The root view, the binding component and localFieldCount go straight to
 * ViewDataBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of thread_attachments_fragment (MessagesThreadAttachmentsFragment). Views are handed in
 * by the generated subclass in a fixed order.
 */
public abstract class ThreadAttachmentsFragmentBinding extends ViewDataBinding {
    public final MaterialToolbar mtoolbarThreadAttachments;
    public final RecyclerView recyclerviewAttachments;

    protected ThreadAttachmentsFragmentBinding(Object bindingComponent, View root, int localFieldCount, MaterialToolbar mtoolbarThreadAttachments, RecyclerView recyclerviewAttachments) {
        super(bindingComponent, root, localFieldCount);
        this.mtoolbarThreadAttachments = mtoolbarThreadAttachments;
        this.recyclerviewAttachments = recyclerviewAttachments;
    }
}
