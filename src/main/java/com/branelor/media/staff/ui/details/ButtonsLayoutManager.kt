package com.branelor.media.staff.ui.details

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import app.media.details.ButtonsSpanSizeLookup

/**
 * Two columns of buttons; [ButtonsSpanSizeLookup] widens the first one when their count is odd.
 */
class ButtonsLayoutManager(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
    GridLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Runs after the superclass constructor, so any span count given in XML attributes is replaced
     * by 2.
     */
    init {
        spanCount = 2
        spanSizeLookup = ButtonsSpanSizeLookup(this)
    }
}
