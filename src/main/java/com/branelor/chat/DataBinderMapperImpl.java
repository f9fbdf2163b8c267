/*
 * Maps the chat module's five data-binding layouts to their binding classes. getDataBinder turns a
 * resource layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" value and builds the matching binding.
 * getLayoutId runs the reverse lookup from tag to resource id, and convertBrIdToString names
 * bindable variable ids. The lookup tables are filled in static initializers and only read
 * afterwards, and no dependent mappers are collected.
 */
package com.branelor.chat;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.attachments.ChatThreadBinding;
import databinding.MembersBindingImpl;
import bindings.ThreadAttachmentsFragmentBindingImpl;
import databinding.ReportMessageFragmentBindingImpl;
import databinding.MessagesListFragmentBindingImpl;

/**
 * The chat module's mapper: the bindings of the chat layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0
     * stands for an unknown layout.
     */
    private static final int LAYOUT_MESSAGESLISTFRAGMENT = 1;

    private static final int LAYOUT_MESSAGESTHREADFRAGMENT = 2;

    private static final int LAYOUT_MEMBERSFRAGMENT = 3;

    private static final int LAYOUT_THREADATTACHMENTSFRAGMENT = 4;

    private static final int LAYOUT_REPORTMESSAGEFRAGMENT = 5;

    /**
     * Sized for the five layouts. It is keyed by R.layout id, and its values are the local
     * constants above.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_list_fragment, LAYOUT_MESSAGESLISTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.messages_thread_fragment, LAYOUT_MESSAGESTHREADFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.members_fragment, LAYOUT_MEMBERSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thread_attachments_fragment, LAYOUT_THREADATTACHMENTSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_message_fragment, LAYOUT_REPORTMESSAGEFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.members_fragment maps to 3. A root tag of "layout/members_fragment_0"
        // then yields a MembersBindingImpl, and any other tag throws IllegalArgumentException.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Layouts not in the table give 0 here and fall through to the null return.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout without a root tag is treated as an error rather than returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_MESSAGESLISTFRAGMENT) {
                if ("layout/messages_list_fragment_0".equals(tag)) {
                    return new MessagesListFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for messages_list_fragment is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_MESSAGESTHREADFRAGMENT) {
                if ("layout/messages_thread_fragment_0".equals(tag)) {
                    // Unlike the other branches, this binding is built from the view alone,
                    // without the DataBindingComponent.
                    return new ChatThreadBinding(view);
                }
                throw new IllegalArgumentException("The tag for messages_thread_fragment is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_MEMBERSFRAGMENT) {
                if ("layout/members_fragment_0".equals(tag)) {
                    return new MembersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for members_fragment is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_THREADATTACHMENTSFRAGMENT) {
                if ("layout/thread_attachments_fragment_0".equals(tag)) {
                    return new ThreadAttachmentsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for thread_attachments_fragment is invalid. Received: " + tag);
            }
            if (localizedLayoutId == LAYOUT_REPORTMESSAGEFRAGMENT) {
                if ("layout/report_message_fragment_0".equals(tag)) {
                    return new ReportMessageFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for report_message_fragment is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are not mapped, so every call returns null whatever the layout id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0, the same value that getDataBinder treats as no
        // layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for any id other than _all or viewModel.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // No other module mappers are chained, so only these five layouts resolve through this
        // mapper.
        return new ArrayList<DataBinderMapper>(0);
    }

    /**
     * Nested holder classes are initialized on first use, so these tables load only when a method
     * first reads them.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

        static {
            sKeys.put("layout/messages_list_fragment_0", R.layout.messages_list_fragment);
            sKeys.put("layout/messages_thread_fragment_0", R.layout.messages_thread_fragment);
            sKeys.put("layout/members_fragment_0", R.layout.members_fragment);
            sKeys.put("layout/thread_attachments_fragment_0", R.layout.thread_attachments_fragment);
            sKeys.put("layout/report_message_fragment_0", R.layout.report_message_fragment);
        }
    }
}
