package editorbindings;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of image_item (image editor).
 */
public class ImageItemBinding extends StaticLayoutBinding {
    /**
     * root must be the inflated image_item root; StaticLayoutBinding clears its tag.
     */
    public ImageItemBinding(@NonNull View root) {
        super(root);
    }
}
