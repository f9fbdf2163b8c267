/*
 * Binding with just a root; the constructor passes the root to StaticLayoutBinding, which maps and
 * tags it.
 */
package editorbindings;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding of fragment_choose_input_photo (image editor).
 */
public class FragmentChooseInputPhotoBinding extends StaticLayoutBinding {
    public FragmentChooseInputPhotoBinding(@NonNull View root) {
        super(root);
    }
}
