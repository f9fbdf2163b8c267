/*
 * Maps the three settings layouts to their binding classes. A layout id is first turned into a
 * local code through a sparse table. The root view's tag must then match that layout's expected
 * tag before the binding is built. Layouts outside the table give null, as do the multi-view and
 * id-name lookups, and getLayoutId gives 0 for every tag.
 */
package com.branelor.media.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import databinding.FragmentSettingsBinding;
import settingsbinding.NotificationsSettingsBinding;
import settingsbinding.TimezoneListViewHolder;

/**
 * The settings module's mapper: the bindings of the settings screens' layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
     * layout is not one of these.
     */
    private static final int LAYOUT_FRAGMENTSETTINGS = 1;
    private static final int LAYOUT_FRAGMENTTIMEZONELIST = 2;
    private static final int LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS = 3;

    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_timezone_list, LAYOUT_FRAGMENTTIMEZONELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notifications_settings, LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // For example, a layout id from another module is absent from the table, gets 0, skips
        // this block and returns null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The root's tag names the layout it was inflated from; without it there is nothing to
            // check.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTSETTINGS:
                    // A mismatched tag, such as a fragment_timezone_list root passed with the
                    // fragment_settings id, falls through to the throw.
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTTIMEZONELIST:
                    if ("layout/fragment_timezone_list_0".equals(tag)) {
                        return new TimezoneListViewHolder(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_timezone_list is invalid. Received: " + tag);
                case LAYOUT_FRAGMENTNOTIFICATIONSSETTINGS:
                    if ("layout/fragment_notifications_settings_0".equals(tag)) {
                        return new NotificationsSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notifications_settings is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A layout spread over several root views never gets a binding from this mapper.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // An empty list: no further mappers are chained from this one.
        return new ArrayList<DataBinderMapper>(0);
    }
}
