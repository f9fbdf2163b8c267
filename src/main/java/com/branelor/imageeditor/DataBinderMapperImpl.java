/*
 * Maps the image editor module's four data-binding layouts to their binding classes. getDataBinder
 * turns the layout id into a binding type from 1 to 4, requires the root view to carry a tag and
 * checks it against the expected layout tag, then builds the binding. Only the editor activity's
 * binding is assembled view by view here. collectDependencies names the two mappers that are
 * consulted as well, and getLayoutId maps a tag back to an id.
 */
package com.branelor.imageeditor;

import editorlayouts.LayoutIdLookup;

import editorbindings.ActivityImageEditorBinding;
import editorbindings.EmptyPositionItemBinding;
import editorbindings.FragmentChooseInputPhotoBinding;
import editorbindings.ImageItemBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds binding types 1 to 4 in the order the layouts are put. SparseIntArray returns 0 for
     * any other id.
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(4);
        LAYOUT_IDS = sparseIntArray;
        sparseIntArray.put(R.layout.activity_image_editor, 1);
        sparseIntArray.put(R.layout.empty_position_item, 2);
        sparseIntArray.put(R.layout.fragment_choose_input_photo, 3);
        sparseIntArray.put(R.layout.image_item, 4);
    }

    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.branelor.core.ui.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int bindingType = LAYOUT_IDS.get(layoutId);
        // A type of 0 means the id is not in LAYOUT_IDS, so null is returned without reading the
        // tag.
        if (bindingType > 0) {
            Object tag = view.getTag();
            // A known layout whose root has no tag fails with RuntimeException instead of falling
            // through to null.
            if (tag != null) {
                if (bindingType == 1) {
                    if ("layout/activity_image_editor_0".equals(tag)) {
                        Object viewsWithIds = ActivityImageEditorBinding.sViewsWithIds;
                        // mapBindings fills eleven slots from the view tree and uses sViewsWithIds
                        // for views found by id. Each slot below is cast to the type the
                        // constructor expects, so slot order and layout must agree or a
                        // ClassCastException follows.
                        Object[] bindings = ActivityImageEditorBinding.mapBindings(view, 11, ActivityImageEditorBinding.sViewsWithIds);
                        AppBarLayout appBarLayout = (AppBarLayout) bindings[6];
                        MaterialButton firstButton = (MaterialButton) bindings[5];
                        MaterialButton secondButton = (MaterialButton) bindings[4];
                        MaterialButton thirdButton = (MaterialButton) bindings[3];
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
                        CropImageView cropImageView = (CropImageView) bindings[9];
                        RecyclerView recyclerView = (RecyclerView) bindings[8];
                        TextInputEditText textInputEditText = (TextInputEditText) bindings[10];
                        TextInputLayout textInputLayout = (TextInputLayout) bindings[2];
                        MaterialToolbar toolbar = (MaterialToolbar) bindings[7];
                        TextView textView = (TextView) bindings[1];
                        ActivityImageEditorBinding binding = new ActivityImageEditorBinding(view, firstButton, secondButton, thirdButton, coordinatorLayout, cropImageView, recyclerView, textInputEditText, textInputLayout, toolbar, textView);
                        // Every flag bit is set while construction finishes.
                        binding.dirtyFlags = -1L;
                        // Clears the tags on the six views taken from slots 0 to 5. The views from
                        // slots 6 to 10 keep theirs.
                        binding.firstButton.setTag(null);
                        binding.secondButton.setTag(null);
                        binding.thirdButton.setTag(null);
                        binding.coordinatorLayout.setTag(null);
                        binding.textInputLayout.setTag(null);
                        binding.textView.setTag(null);
                        // attach the binding to its root view
                        view.setTag(2131362265, binding);
                        // Inside the binding's monitor the flags drop from all bits to the single
                        // value 4, and requestRebind then schedules a bind with that value
                        // pending.
                        synchronized (binding) {
                            binding.dirtyFlags = 4L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for activity_image_editor is invalid. Received: " + tag);
                } else if (bindingType == 2) {
                    if ("layout/empty_position_item_0".equals(tag)) {
                        // Types 2 to 4 need only the root view, so each is built directly once its
                        // tag matches.
                        return new EmptyPositionItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for empty_position_item is invalid. Received: " + tag);
                } else if (bindingType == 3) {
                    if ("layout/fragment_choose_input_photo_0".equals(tag)) {
                        return new FragmentChooseInputPhotoBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_choose_input_photo is invalid. Received: " + tag);
                } else if (bindingType == 4) {
                    if ("layout/image_item_0".equals(tag)) {
                        return new ImageItemBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for image_item is invalid. Received: " + tag);
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array gives null before any lookup.
        if (views.length == 0) {
            return null;
        }
        int bindingType = LAYOUT_IDS.get(layoutId);
        // Only the first view's tag is checked. Whether or not that check passes, no binding is
        // built from several roots, so the result is null.
        if (bindingType > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        Integer num;
        // Looks the tag up in the shared tag table. A null tag, or one not present there, yields
        // 0.
        if (tag != null && (num = (Integer) LayoutIdLookup.LAYOUT_IDS.get(tag)) != null) {
            return num.intValue();
        }
        return 0;
    }
}
