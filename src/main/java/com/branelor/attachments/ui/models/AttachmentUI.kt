package com.branelor.attachments.ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An attachment as the screens show it: its name and the address of its file.
 */
data class AttachmentUI(val id: String, val name: String = "", val url: String = "") : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttachmentUI> {
            override fun createFromParcel(source: Parcel) =
                AttachmentUI(source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<AttachmentUI>(size)
        }
    }
}
