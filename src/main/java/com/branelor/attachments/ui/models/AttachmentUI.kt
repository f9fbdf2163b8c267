package com.branelor.attachments.ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An attachment as the screens show it: where it is ([url]), its [fileName], [mimeType] and kind
 * ([fileType]). It travels in navigation arguments.
 */
data class AttachmentUI(
    val id: String,
    val url: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val fileType: AttachmentFileType = AttachmentFileType.DOC,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(fileName)
        dest.writeString(mimeType)
        dest.writeString(fileType.name)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentUI> {
        override fun createFromParcel(source: Parcel): AttachmentUI = AttachmentUI(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readString().orEmpty(), AttachmentFileType.valueOf(source.readString() ?: AttachmentFileType.DOC.name)
        )

        override fun newArray(size: Int): Array<AttachmentUI?> = arrayOfNulls(size)
    }
}
