package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A chat thread as the screens show it; it travels in navigation arguments. [lastMessageReadAt]
 * is when the user last read it (null: never); [translateMessages] is on when its messages are
 * shown translated.
 */
data class ThreadUI(
    val id: String,
    val lastMessageReadAt: Long?,
    val translateMessages: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeValue(lastMessageReadAt)
        dest.writeInt(if (translateMessages) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ThreadUI> {
        override fun createFromParcel(source: Parcel): ThreadUI = ThreadUI(
            id = source.readString().orEmpty(),
            lastMessageReadAt = source.readValue(Long::class.java.classLoader) as Long?,
            translateMessages = source.readInt() == 1
        )

        override fun newArray(size: Int): Array<ThreadUI?> = arrayOfNulls(size)
    }
}
