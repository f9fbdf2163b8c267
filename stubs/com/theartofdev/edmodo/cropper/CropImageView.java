package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for android-image-cropper's crop view, which the registry does not serve: the image
 * editor's layout holds one and its binding keeps it; no member of it is called.
 */
public class CropImageView extends FrameLayout {
    /**
     * Unlike the library's view, which inflates its own image and crop overlay, this constructor
     * leaves an empty FrameLayout.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
