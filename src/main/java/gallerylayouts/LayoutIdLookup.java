package gallerylayouts;

import com.branelor.gallery.R;

import java.util.HashMap;

/**
 * The gallery mapper's layout ids by root tag (data binding's InnerLayoutIdLookup).
 */
public class LayoutIdLookup {
    /**
     * Keys are the root views' tags; a layout missing here has no id to look up.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>(2);

    static {
        LAYOUT_IDS.put("layout/gallery_activity_0", R.layout.gallery_activity);
        LAYOUT_IDS.put("layout/gallery_item_0", R.layout.gallery_item);
    }
}
