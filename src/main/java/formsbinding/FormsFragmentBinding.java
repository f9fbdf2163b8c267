/*
 * Holds the forms screen's views, looked up by ID once, and wires them to a FormsListViewModel
 * when one is set: the list gets a fresh FormsAdapter and each button calls the view model.
 */
package formsbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.binding.layouts.StaticBinding;
import com.google.android.material.button.MaterialButton;
import forms.FormsAdapter;
import formsui.FormsListViewModel;

/**
 * Binding of fragment_forms: the forms list, and the filter button with the overlay menu it
 * opens. Setting the view model wires the list and the menu to it.
 */
public final class FormsFragmentBinding extends StaticBinding {
    public final FrameLayout formsLayout;
    public final RecyclerView rvForms;
    public final LinearLayout overlay;
    public final MaterialButton menuButton;
    public final MaterialButton filterAll;
    public final MaterialButton filterOpen;
    public final MaterialButton filterSubmitted;

    private FormsListViewModel mViewModel;

    public FormsFragmentBinding(View root) {
        super(root);
        // The root itself is the FrameLayout, so this cast throws if the layout's root is of
        // another type.
        this.formsLayout = (FrameLayout) root;
        this.rvForms = root.findViewById(R.id.rvForms);
        this.overlay = root.findViewById(R.id.overlay);
        this.menuButton = root.findViewById(R.id.menuButton);
        this.filterAll = root.findViewById(R.id.filterAll);
        this.filterOpen = root.findViewById(R.id.filterOpen);
        this.filterSubmitted = root.findViewById(R.id.filterSubmitted);
        setRootTag(root);
    }

    public FormsListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each call builds a new adapter, which drops the forms the old adapter held.
     */
    public void setViewModel(FormsListViewModel viewModel) {
        this.mViewModel = viewModel;
        rvForms.setAdapter(new FormsAdapter(viewModel));
        menuButton.setOnClickListener(v -> viewModel.toggleOverlay());
        // The menu button and the overlay both toggle the overlay state, so tapping the open
        // overlay closes it.
        overlay.setOnClickListener(v -> viewModel.toggleOverlay());
        // The empty string is the filter that shows every form, and filter also sets the overlay
        // state to closed.
        filterAll.setOnClickListener(v -> viewModel.filter(""));
        filterOpen.setOnClickListener(v -> viewModel.filter("open"));
        filterSubmitted.setOnClickListener(v -> viewModel.filter("submitted"));
    }
}
