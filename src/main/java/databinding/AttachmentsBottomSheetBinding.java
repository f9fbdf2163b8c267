/*
 * Holds the attachment options sheet's six option views, located once by id, together with the
 * upload view model that the sheet sets on it. Setting the view model only stores it and notifies
 * observers of the viewModel property. No bind pass touches a view, and no click on an option is
 * handled here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import attachments.AttachmentUploadViewModel;
import com.branelor.chat.BR;
import com.branelor.chat.R;

/**
 * Binding of attachments_bottom_sheet (AttachmentsBottomSheetDialog): the six options. The layout
 * has no binding expressions; the view model is held for the sheet.
 */
public class AttachmentsBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionPhoto, 1);
        sViewsWithIds.put(R.id.optionCamera, 2);
        sViewsWithIds.put(R.id.optionFile, 3);
        sViewsWithIds.put(R.id.optionLink, 4);
        sViewsWithIds.put(R.id.optionDrive, 5);
        // The slot numbers index the array that mapBindings fills; slot 0 is the root, which is
        // why seven slots are passed below.
        sViewsWithIds.put(R.id.optionVideo, 6);
    }

    public final View optionPhoto;
    public final View optionCamera;
    public final View optionFile;
    public final View optionLink;
    public final View optionDrive;
    public final View optionVideo;

    @Bindable
    protected AttachmentUploadViewModel mViewModel;

    public AttachmentsBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private AttachmentsBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.optionPhoto = (View) bindings[1];
        this.optionCamera = (View) bindings[2];
        this.optionFile = (View) bindings[3];
        this.optionLink = (View) bindings[4];
        this.optionDrive = (View) bindings[5];
        this.optionVideo = (View) bindings[6];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static AttachmentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into layout params, and the
        // view is not attached anywhere.
        return new AttachmentsBottomSheetBinding(null, inflater.inflate(R.layout.attachments_bottom_sheet, null, false));
    }

    public void setViewModel(@Nullable AttachmentUploadViewModel viewModel) {
        this.mViewModel = viewModel;
        // No rebind is requested, since no view depends on the view model.
        notifyPropertyChanged(BR.viewModel);
    }

    @Nullable
    public AttachmentUploadViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there is never binding work to run.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AttachmentUploadViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the binding framework that a field change needs no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
