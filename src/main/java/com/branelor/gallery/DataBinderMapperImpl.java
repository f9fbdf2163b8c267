/*
 * Maps the gallery module's two data-binding layouts to their generated binding classes. A layout
 * resource id is first turned into a small binding type through LAYOUT_IDS, then the root view's
 * tag is compared with the expected layout tag before the binding is built. collectDependencies
 * reports two other mappers, and getLayoutId resolves a tag string back to an id.
 */
package com.branelor.gallery;

import gallerylayouts.LayoutIdLookup;

import gallerybindings.GalleryActivityBinding;
import gallerybindings.GalleryItemBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jsibbold.zoomage.ZoomageView;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Ids that are not registered read back as 0 from SparseIntArray, which getDataBinder treats
     * as not belonging to this mapper.
     */
    public static final SparseIntArray LAYOUT_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(2);
        LAYOUT_IDS = sparseIntArray;
        sparseIntArray.put(R.layout.gallery_activity, 1);
        sparseIntArray.put(R.layout.gallery_item, 2);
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
        // For example, an id from another module gives 0, so every check is skipped and null is
        // returned for another mapper to handle.
        if (bindingType > 0) {
            Object tag = view.getTag();
            if (tag != null) {
                if (bindingType == 1) {
                    if ("layout/gallery_activity_0".equals(tag)) {
                        return new GalleryActivityBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for gallery_activity is invalid. Received: " + tag);
                } else if (bindingType == 2) {
                    if ("layout/gallery_item_0".equals(tag)) {
                        // mapBindings collects one slot from the view tree, and slot 0 is cast to
                        // the ZoomageView passed to the constructor.
                        GalleryItemBinding binding = new GalleryItemBinding(view, (ZoomageView) GalleryItemBinding.mapBindings(view, 1, null)[0]);
                        // All flag bits are set while the tag is cleared and the binding is stored
                        // on the root view. The flags are then reset to 1 inside the binding's
                        // monitor before requestRebind schedules the first bind.
                        binding.dirtyFlags = -1L;
                        binding.zoomageView.setTag(null);
                        // attach the binding to its root view
                        view.setTag(2131362265, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
                }
            } else {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        int bindingType = LAYOUT_IDS.get(layoutId);
        // No binding is built from a view array here. A known id whose first view has no tag still
        // fails, and every other case gives null.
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
        // Returns 0 for a null or unknown tag, the same value that LAYOUT_IDS yields for an
        // unknown id.
        if (tag != null && (num = (Integer) LayoutIdLookup.LAYOUT_IDS.get(tag)) != null) {
            return num.intValue();
        }
        return 0;
    }
}
