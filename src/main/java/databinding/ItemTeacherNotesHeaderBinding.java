package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the teacher notes' header row (BindingViewHolder): its root.
 */
public final class ItemTeacherNotesHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Wraps any view as it is; no child lookup happens, so nothing here can throw for a missing
     * ID.
     */
    public ItemTeacherNotesHeaderBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
