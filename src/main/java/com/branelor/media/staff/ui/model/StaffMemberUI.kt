package com.branelor.media.staff.ui.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A staff member as the staff screens show it; it travels in navigation arguments.
 */
data class StaffMemberUI(val id: Long, val name: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel: the long first, then the
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<StaffMemberUI> {
        /**
         * A null name read from the parcel becomes an empty string.
         */
        override fun createFromParcel(source: Parcel): StaffMemberUI = StaffMemberUI(source.readLong(), source.readString().orEmpty())

        override fun newArray(size: Int): Array<StaffMemberUI?> = arrayOfNulls(size)
    }
}
