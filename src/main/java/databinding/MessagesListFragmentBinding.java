/*
 * Declares the views and view model of the messages list layout for the data-binding library. A
 * generated subclass supplies the five views through the constructor and implements setViewModel.
 * The getter here only reads the field that setter stores.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import messages.MessagesListViewModel;

/**
 * Binding of messages_list_fragment (MessagesListFragment). Views are handed in by the generated
 * subclass in a fixed order.
 */
public abstract class MessagesListFragmentBinding extends ViewDataBinding {
    public final Button btnRetry;
    public final RecyclerView rvMessages;
    public final TextView tvCreateMessage;
    public final TextView tvNoMessages;
    public final ProgressBar wlpProgressList;

    @Bindable
    protected MessagesListViewModel mViewModel;

    /**
     * localFieldCount is the number of observable fields the subclass tracks, and is handed
     * straight to ViewDataBinding. The views arrive in alphabetical order of field name.
     */
    protected MessagesListFragmentBinding(Object bindingComponent, View root, int localFieldCount, Button btnRetry, RecyclerView rvMessages, TextView tvCreateMessage, TextView tvNoMessages, ProgressBar wlpProgressList) {
        super(bindingComponent, root, localFieldCount);
        this.btnRetry = btnRetry;
        this.rvMessages = rvMessages;
        this.tvCreateMessage = tvCreateMessage;
        this.tvNoMessages = tvNoMessages;
        this.wlpProgressList = wlpProgressList;
    }

    public abstract void setViewModel(@Nullable MessagesListViewModel viewModel);

    @Nullable
    public MessagesListViewModel getViewModel() {
        return mViewModel;
    }
}
