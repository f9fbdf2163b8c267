/*
 * Root-only binding; mapping, tagging and the flag handling all come from StaticLayoutBinding.
 */
package editorbindings;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of empty_position_item (image editor).
 */
public class EmptyPositionItemBinding extends StaticLayoutBinding {
    public EmptyPositionItemBinding(@NonNull View root) {
        super(root);
    }
}
