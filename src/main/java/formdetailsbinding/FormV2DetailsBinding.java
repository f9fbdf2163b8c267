/*
 * Looks up the form details screen's views once by ID from the inflated root and holds them as
 * fields. Attaching a view model fills the toolbar's title and subtitle.
 */
package formdetailsbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.binding.layouts.StaticBinding;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import viewmodel.AttachmentViewModel;

/**
 * Binding of form_v2_details: the toolbar with the view model's title and subtitle, the close
 * date, the description, the questions and the submit button.
 */
public final class FormV2DetailsBinding extends StaticBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final Toolbar toolbar;
    public final LinearLayout closeDateLayout;
    public final TextView tvCloseDate;
    public final TextView tvFormDescription;
    public final RecyclerView rvFormItems;
    public final MaterialButton btnSubmit;
    public final ProgressBar progressBar;

    /**
     * This field is kept only so getViewModel can return it; nothing else in this class reads it.
     */
    private AttachmentViewModel mViewModel;

    /**
     * findViewById returns null when the layout lacks an ID, and the matching field then stays
     * null.
     */
    public FormV2DetailsBinding(View root) {
        super(root);
        this.collapsingToolbar = root.findViewById(R.id.collapsingToolbar);
        this.toolbar = root.findViewById(R.id.toolbar);
        this.closeDateLayout = root.findViewById(R.id.closeDateLayout);
        this.tvCloseDate = root.findViewById(R.id.tvCloseDate);
        this.tvFormDescription = root.findViewById(R.id.tvFormDescription);
        this.rvFormItems = root.findViewById(R.id.rvFormItems);
        this.btnSubmit = root.findViewById(R.id.btnSubmit);
        this.progressBar = root.findViewById(R.id.progressBar);
        setRootTag(root);
    }

    public AttachmentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The title and subtitle are read only once, here, so a later change in the view model shows
     * only after another call. A null view model throws at getTitle, after mViewModel has already
     * been set to null.
     */
    public void setViewModel(AttachmentViewModel viewModel) {
        this.mViewModel = viewModel;
        toolbar.setTitle(viewModel.getTitle());
        toolbar.setSubtitle(viewModel.getSubTitle());
    }
}
