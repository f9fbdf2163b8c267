/*
 * Maps data-binding layout tags and resource ids to binding classes for the four behaviour
 * layouts. LAYOUTS is filled once in the static block and is the only state. getDataBinder checks
 * a view's tag against it before choosing a constructor, and getLayoutId reads it in the other
 * direction.
 */
package com.branelor.pbis;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.branelor.app.R;

import java.util.HashMap;
import java.util.Map;

import databinding.FragmentBehaviorActivityLogBinding;
import databinding.FragmentBehaviorBinding;
import databinding.FragmentStudentNotesBinding;
import databinding.FragmentStudentOverviewBinding;

/**
 * The behaviour (PBIS) module's mapper: the bindings of the behaviour screen and its tabs.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are the tag strings read from a root view; values are layout resource ids.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();

    static {
        LAYOUTS.put("layout/fragment_behavior_0", R.layout.fragment_behavior);
        LAYOUTS.put("layout/fragment_student_overview_0", R.layout.fragment_student_overview);
        LAYOUTS.put("layout/fragment_student_notes_0", R.layout.fragment_student_notes);
        LAYOUTS.put("layout/fragment_behavior_activity_log_0", R.layout.fragment_behavior_activity_log);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // A missing tag, or a tag mapped to another layout, gives null, e.g. a fragment_behavior
        // tag requested as fragment_student_notes.
        if (tag == null || !Integer.valueOf(layoutId).equals(LAYOUTS.get(tag))) {
            return null;
        }
        if (layoutId == R.layout.fragment_behavior) {
            return new FragmentBehaviorBinding(component, view);
        }
        if (layoutId == R.layout.fragment_student_overview) {
            return new FragmentStudentOverviewBinding(component, view);
        }
        if (layoutId == R.layout.fragment_student_notes) {
            return new FragmentStudentNotesBinding(component, view);
        }
        // Only fragment_behavior_activity_log gets here: the tag check proved layoutId is one of
        // the four, and the other three returned above.
        return new FragmentBehaviorActivityLogBinding(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not handled; this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUTS.get(tag);
        // An unknown or null tag gives 0.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No BR ids are converted; the result is always null.
        return null;
    }
}
