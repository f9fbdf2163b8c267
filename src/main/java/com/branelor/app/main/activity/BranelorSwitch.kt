package com.branelor.app.main.activity

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The switch of the main screen between the classes and the rooms; checked means rooms.
 */
class BranelorSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchCompat(context, attrs) {

    /** [listener] gets the new checked state on every change, by the user or by code other than [setRoomsEnabled]. */
    fun setSwitchChangedListener(listener: (Boolean) -> Unit) {
        changedListener = listener
        // The lambda reads changedListener when it fires, so setRoomsEnabled can mute it by
        // clearing the field.
        setOnCheckedChangeListener { _, isChecked -> changedListener?.invoke(isChecked) }
    }

    private var changedListener: ((Boolean) -> Unit)? = null

    /**
     * Shows whether the rooms are the current view (checked) without telling the listener: the
     * switch only follows the state here, nobody switched it.
     */
    fun setRoomsEnabled(enabled: Boolean) {
        // Setting isChecked fires the change callback at once, so the cleared field swallows
        // exactly this change. Setting the state the switch already has fires nothing.
        val listener = changedListener
        changedListener = null
        isChecked = enabled
        changedListener = listener
    }
}
