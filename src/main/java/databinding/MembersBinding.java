package databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of members_fragment (MessagesThreadMembersFragment). Views are handed in by the
 * generated subclass in a fixed order.
 */
public abstract class MembersBinding extends ViewDataBinding {
    public final RecyclerView recycler;
    public final Toolbar toolbar;

    /**
     * The subclass must pass recycler before toolbar; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected MembersBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recycler, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recycler = recycler;
        this.toolbar = toolbar;
    }
}
