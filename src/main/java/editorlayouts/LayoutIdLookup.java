package editorlayouts;

import com.branelor.imageeditor.R;

import java.util.HashMap;

/**
 * The image editor mapper's layout ids by root tag (data binding's InnerLayoutIdLookup).
 */
public class LayoutIdLookup {
    /**
     * Keys are the root tags data binding writes, the layout name plus _0; a new layout needs its
     * entry here.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(4);

    static {
        LAYOUT_IDS.put("layout/activity_image_editor_0", R.layout.activity_image_editor);
        LAYOUT_IDS.put("layout/empty_position_item_0", R.layout.empty_position_item);
        LAYOUT_IDS.put("layout/fragment_choose_input_photo_0", R.layout.fragment_choose_input_photo);
        LAYOUT_IDS.put("layout/image_item_0", R.layout.image_item);
    }
}
