package com.branelor.imageeditor

import dagger.hilt.android.AndroidEntryPoint
import editorbindings.ActivityImageEditorBinding

/**
 * The image editor: crops a picked image and adds a caption (activity_image_editor).
 */
@AndroidEntryPoint
class ImageEditorActivity : Hilt_ImageEditorActivity<ActivityImageEditorBinding>() {
    /**
     * The base class inflates its binding from this layout.
     */
    override fun getLayoutId(): Int = R.layout.activity_image_editor
}
