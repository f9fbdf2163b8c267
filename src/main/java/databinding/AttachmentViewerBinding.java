/*
 * Binds the attachment viewer screen to its view model and navigation listener. Setting either one
 * marks a dirty bit and requests a rebind. executeBindings then reads the view model's current
 * attachment, hasPrevious and hasNext LiveData and registers them, so that later changes trigger
 * another rebind. It pushes their values into the toolbar, web view and the two navigation
 * buttons. The dirty bits only show that work is pending, since each pass recomputes every view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.branelor.app.BR;
import com.branelor.app.R;
import com.branelor.attachments.ui.models.AttachmentUI;
import com.google.android.material.appbar.MaterialToolbar;

import attachments.AttachmentViewerViewModel;
import presentation.AttachmentViewerClickListener;

/**
 * Data binding of attachment_viewer (AttachmentViewerFragment): the toolbar shows the current
 * attachment's name, the web view its file, the previous and next buttons show while there is one
 * that way and call the navigation listener.
 */
public class AttachmentViewerBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array that mapBindings fills; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.previousAttachment, 3);
        sViewsWithIds.put(R.id.nextAttachment, 4);
    }

    public final MaterialToolbar toolbar;
    public final WebView webView;
    public final View previousAttachment;
    public final View nextAttachment;

    @Bindable
    protected AttachmentViewerClickListener mNavigationListener;
    @Bindable
    protected AttachmentViewerViewModel mViewModel;
    /** Bits 0-2 are the view model's current attachment, hasPrevious and hasNext, 3 the listener, 4 the view model, 5 the initial full bind. */
    private long mDirtyFlags = -1L;
    /**
     * Holds the URL the web view last loaded, so a rebind caused by some other change does not
     * reload the same page.
     */
    private String loadedUrl;

    public AttachmentViewerBinding(@NonNull View root) {
        // Five slots: the root and the four views with ids.
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private AttachmentViewerBinding(View root, Object[] bindings) {
        // 3 is the number of LiveData fields this binding observes, indices 0 to 2 in
        // updateLiveDataRegistration.
        super(null, root, 3);
        this.toolbar = (MaterialToolbar) bindings[1];
        this.webView = (WebView) bindings[2];
        this.previousAttachment = (View) bindings[3];
        this.nextAttachment = (View) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x20 and schedules the first bind pass.
        invalidateAll();
    }

    @Nullable
    public AttachmentViewerClickListener getNavigationListener() {
        return mNavigationListener;
    }

    @Nullable
    public AttachmentViewerViewModel getViewModel() {
        return mViewModel;
    }

    public void setNavigationListener(@Nullable AttachmentViewerClickListener navigationListener) {
        this.mNavigationListener = navigationListener;
        synchronized (this) {
            // Bit 0x8 records the listener change, and any nonzero flag keeps hasPendingBindings
            // true until executeBindings clears it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.navigationListener);
        super.requestRebind();
    }

    public void setViewModel(@Nullable AttachmentViewerViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, so earlier bits are dropped; the next pass still
            // rebinds every view whichever bits are set.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.navigationListener == variableId) {
            setNavigationListener((AttachmentViewerClickListener) variable);
            return true;
        }
        if (BR.viewModel == variableId) {
            setViewModel((AttachmentViewerViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // localFieldId is the index passed to updateLiveDataRegistration, so a change to
            // hasNext sets bit 2 (value 4); returning true asks for a rebind.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the values are read, so a change that arrives during
            // this pass sets a new bit and causes another pass.
            mDirtyFlags = 0;
        }
        AttachmentViewerViewModel viewModel = mViewModel;
        AttachmentViewerClickListener listener = mNavigationListener;
        LiveData<AttachmentUI> current = viewModel == null ? null : viewModel.getCurrentAttachment();
        LiveData<Boolean> hasPrevious = viewModel == null ? null : viewModel.getHasPrevious();
        LiveData<Boolean> hasNext = viewModel == null ? null : viewModel.getHasNext();
        // Registering again on each pass moves observation to new LiveData when the view model is
        // replaced, and passing null stops observing the old LiveData.
        updateLiveDataRegistration(0, current);
        updateLiveDataRegistration(1, hasPrevious);
        updateLiveDataRegistration(2, hasNext);
        AttachmentUI attachment = current == null ? null : current.getValue();
        toolbar.setTitle(attachment == null ? null : attachment.getFileName());
        String url = attachment == null ? null : attachment.getUrl();
        // A null URL keeps whatever page is loaded. For example, moving from a.pdf to b.pdf loads
        // b.pdf once, and a later change to hasNext leaves the page alone.
        if (url != null && !url.equals(loadedUrl)) {
            loadedUrl = url;
            webView.loadUrl(url);
        }
        // A null LiveData, or a null or false value, hides the button.
        previousAttachment.setVisibility(hasPrevious != null && Boolean.TRUE.equals(hasPrevious.getValue()) ? View.VISIBLE : View.GONE);
        nextAttachment.setVisibility(hasNext != null && Boolean.TRUE.equals(hasNext.getValue()) ? View.VISIBLE : View.GONE);
        // With no listener, both buttons lose their click handler.
        previousAttachment.setOnClickListener(listener == null ? null : v -> listener.onPrevious());
        nextAttachment.setOnClickListener(listener == null ? null : v -> listener.onNext());
    }
}
