/*
 * Passes the gallery's root view unchanged to StaticLayoutBinding and adds no views or state of
 * its own.
 */
package gallerybindings;

import android.view.View;

import androidx.annotation.NonNull;

import editorbindings.StaticLayoutBinding;

/**
 * Binding of gallery_activity (the gallery).
 */
public class GalleryActivityBinding extends StaticLayoutBinding {
    public GalleryActivityBinding(@NonNull View root) {
        super(root);
    }
}
