/*
 * Turns a layout id and its inflated root view into the matching generated binding, and maps
 * layout tags and bindable ids back to names for the data binding library. A layout id is first
 * translated through a private lookup into a local constant. The root's tag, of the form
 * layout/<name>_0, then picks the binding class. Tag-to-layout and id-to-name lookups use two
 * nested tables, and the base adapters' mapper is declared as a dependency.
 */
package com.branelor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import classworkbinding.ClassworkListBinding;
import databinding.AttachmentViewerBinding;
import app.databinding.media.AttachmentExpandableBindingImpl;
import app.databinding.media.AssignmentItemBinding;
import app.databinding.media.ListFragmentBinding;
import mainbinding.ActivityMainBindingImpl;

/**
 * The app module's mapper: the bindings of the app's own layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants for the app's layouts; they only need to be positive and distinct, since
     * zero is what the lookup returns for an unknown layout id.
     */
    private static final int LAYOUT_ACTIVITYMAIN = 1;
    private static final int LAYOUT_FRAGMENTFORMS = 2;
    private static final int LAYOUT_FORMV2DETAILS = 3;
    private static final int LAYOUT_FRAGMENTESIGNATUREDISCLOSUREAGREEMENT = 4;

    private static final int LAYOUT_FRAGMENTSTREAMS = 5;

    private static final int LAYOUT_ATTACHMENTEXPANDABLE = 6;

    private static final int LAYOUT_EXPANDABLELIST = 7;

    private static final int LAYOUT_CLASSWORKLIST = 8;

    private static final int LAYOUT_ATTACHMENTVIEWER = 9;

    private static final int LAYOUT_ANNOUNCEMENTDETAIL = 10;

    private static final int LAYOUT_ITEMSCHOOL = 11;
    private static final int LAYOUT_FRAGMENTROOMSFORMSDETAILS = 12;

    /**
     * Read on each getDataBinder call to turn a resource id into a local constant; the same
     * layouts are listed by tag in InnerLayoutIdLookup.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_streams, LAYOUT_FRAGMENTSTREAMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_expandable, LAYOUT_ATTACHMENTEXPANDABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_list, LAYOUT_EXPANDABLELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forms, LAYOUT_FRAGMENTFORMS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_v2_details, LAYOUT_FORMV2DETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_e_signature_disclosure_agreement, LAYOUT_FRAGMENTESIGNATUREDISCLOSUREAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.classwork_list, LAYOUT_CLASSWORKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attachment_viewer, LAYOUT_ATTACHMENTVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.announcement_detail, LAYOUT_ANNOUNCEMENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_school, LAYOUT_ITEMSCHOOL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rooms_forms_details, LAYOUT_FRAGMENTROOMSFORMSDETAILS);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a layout id not in the table, so such layouts skip every
        // check and end with null. For example, R.layout.classwork_list gives 8, and a root tagged
        // layout/classwork_list_0 then yields a ClassworkListBinding.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every layout in the table requires a tag on its root; a missing tag throws rather
            // than giving null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // For activity_main, fragment_forms, form_v2_details and the disclosure agreement, a
            // tag that doesn't match throws and names the tag received.
            if (localizedLayoutId == LAYOUT_ACTIVITYMAIN) {
                if ("layout/activity_main_0".equals(tag)) {
                    return new ActivityMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // For these layouts, a tag that doesn't match falls through the remaining checks, and
            // the method returns null.
            if (localizedLayoutId == LAYOUT_FRAGMENTSTREAMS && "layout/fragment_streams_0".equals(tag)) {
                return new ListFragmentBinding(view);
            }
            if (localizedLayoutId == LAYOUT_ATTACHMENTEXPANDABLE && "layout/attachment_expandable_0".equals(tag)) {
                return new AttachmentExpandableBindingImpl(view);
            }
            if (localizedLayoutId == LAYOUT_EXPANDABLELIST && "layout/expandable_list_0".equals(tag)) {
                return new AssignmentItemBinding(view);
            }
            if (localizedLayoutId == LAYOUT_FRAGMENTFORMS) {
                if ("layout/fragment_forms_0".equals(tag)) {
                    return new formsbinding.FormsFragmentBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_forms is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_FORMV2DETAILS) {
                if ("layout/form_v2_details_0".equals(tag)) {
                    return new formdetailsbinding.FormV2DetailsBinding(view);
                }
                throw new IllegalArgumentException("The tag for form_v2_details is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_FRAGMENTESIGNATUREDISCLOSUREAGREEMENT) {
                if ("layout/fragment_e_signature_disclosure_agreement_0".equals(tag)) {
                    return new formbindings.FragmentESignatureDisclosureAgreementBinding(view);
                }
                throw new IllegalArgumentException("The tag for fragment_e_signature_disclosure_agreement is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_CLASSWORKLIST && "layout/classwork_list_0".equals(tag)) {
                return new ClassworkListBinding(view);
            }
            if (localizedLayoutId == LAYOUT_ATTACHMENTVIEWER && "layout/attachment_viewer_0".equals(tag)) {
                return new AttachmentViewerBinding(view);
            }
            if (localizedLayoutId == LAYOUT_ANNOUNCEMENTDETAIL && "layout/announcement_detail_0".equals(tag)) {
                return new app.databinding.media.MediaDetailsBindingImpl(view);
            }
            if (localizedLayoutId == LAYOUT_ITEMSCHOOL && "layout/item_school_0".equals(tag)) {
                // Of the bindings built here, only this one and the main activity's are given the
                // binding component.
                return new renrorix.databinding.ItemSchoolBinding(component, view);
            }
            if (localizedLayoutId == LAYOUT_FRAGMENTROOMSFORMSDETAILS && "layout/fragment_rooms_forms_details_0".equals(tag)) {
                return new formdetailsbinding.RoomsFormsDetailsBinding(view);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array gives null. For a known layout, the first root must carry a tag or
        // the call throws; otherwise the result is null.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Maps a root tag back to its layout resource; a null or unknown tag gives 0, and
        // layout/item_school_0, for example, gives R.layout.item_school.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the bindable variable's name by id, or null when the id is not in the table, as
        // SparseArray.get gives for a missing key.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The base adapters' mapper is listed so that its bindings are found alongside these.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Nested holder classes keep these tables unbuilt until a name or tag is first looked up,
     * since a static nested class is initialized on first use.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
            sKeys.put(BR.model, "model");
            sKeys.put(BR.navigationListener, "navigationListener");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            // Keys are the tags written on layout roots, and values are the layout resources they
            // came from: the reverse of the checks in getDataBinder.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/fragment_streams_0", R.layout.fragment_streams);
            sKeys.put("layout/attachment_expandable_0", R.layout.attachment_expandable);
            sKeys.put("layout/expandable_list_0", R.layout.expandable_list);
            sKeys.put("layout/fragment_forms_0", R.layout.fragment_forms);
            sKeys.put("layout/form_v2_details_0", R.layout.form_v2_details);
            sKeys.put("layout/fragment_e_signature_disclosure_agreement_0", R.layout.fragment_e_signature_disclosure_agreement);
            sKeys.put("layout/classwork_list_0", R.layout.classwork_list);
            sKeys.put("layout/attachment_viewer_0", R.layout.attachment_viewer);
            sKeys.put("layout/announcement_detail_0", R.layout.announcement_detail);
            sKeys.put("layout/item_school_0", R.layout.item_school);
            sKeys.put("layout/fragment_rooms_forms_details_0", R.layout.fragment_rooms_forms_details);
        }
    }
}
