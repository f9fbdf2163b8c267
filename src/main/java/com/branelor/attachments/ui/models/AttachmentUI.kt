package com.branelor.attachments.ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * An attachment as the screens show it: where it is ([url]), its [fileName], [mimeType] and kind
 * ([fileType]), with a smaller image at [thumbnail] when the server has one. It travels in
 * navigation arguments.
 */
data class AttachmentUI(
    val id: String,
    val url: String = "",
    val fileName: String = "",
    val mimeType: String = "",
    val fileType: AttachmentFileType = AttachmentFileType.DOC,
    val thumbnail: String = "",
    /** Its size in bytes; 0 when unknown. */
    val fileSize: Long = 0,
) : Parcelable {

    /** How a message shows it. */
    val attachmentType: AttachmentTypeUI get() = AttachmentTypeUI.fromMimeType(mimeType)

    override fun describeContents(): Int = 0

    /**
     * The write order here must match the reads in createFromParcel. Swapping two strings would
     * mix the fields up without any error.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(url)
        dest.writeString(fileName)
        dest.writeString(mimeType)
        // The kind is written by enum name. After a constant is renamed, valueOf throws
        // IllegalArgumentException on an older parcel.
        dest.writeString(fileType.name)
        dest.writeString(thumbnail)
        dest.writeLong(fileSize)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentUI> {
        /**
         * Missing strings become empty, and a missing kind becomes DOC.
         */
        override fun createFromParcel(source: Parcel): AttachmentUI = AttachmentUI(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readString().orEmpty(), AttachmentFileType.valueOf(source.readString() ?: AttachmentFileType.DOC.name),
            source.readString().orEmpty(), source.readLong()
        )

        override fun newArray(size: Int): Array<AttachmentUI?> = arrayOfNulls(size)
    }
}
