package com.branelor.core.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A round avatar that shows a person's initials on a transparent background.
 */
class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    /**
     * Shows [initials] in a [size] pixels square; a picture ([url]) is not drawn, the initials
     * stand for it.
     */
    fun transparentAvatar(url: String?, initials: String, size: Int) {
        // The minimums only set a floor, so long initials can make the view wider than [size].
        gravity = Gravity.CENTER
        minimumWidth = size
        minimumHeight = size
        text = initials
    }
}
