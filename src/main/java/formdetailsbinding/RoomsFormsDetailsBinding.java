package formdetailsbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import app.binding.layouts.StaticBinding;

/**
 * Binding of fragment_rooms_forms_details: a form's questions in a list that is pulled to refresh.
 */
public final class RoomsFormsDetailsBinding extends StaticBinding {
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView rvFormItems;

    public RoomsFormsDetailsBinding(View root) {
        super(root);
        // The layout's root is the swipe layout itself; any other root fails this cast.
        this.swipeRefresh = (SwipeRefreshLayout) root;
        this.rvFormItems = root.findViewById(R.id.rvFormItems);
        setRootTag(root);
    }
}
