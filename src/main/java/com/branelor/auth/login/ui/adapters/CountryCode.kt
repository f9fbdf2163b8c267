/*
 * Country entry for the phone login's country picker, written to and read from a Parcel by hand so
 * that it can travel in a navigation Bundle.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CountryCode(
    val name: String = "",
    val flagDrawable: Int = 0,
    val countryCodeNumber: String = "",
    val countryCode: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out as string, int, string, string, and createFromParcel must read them back in
     * that same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(flagDrawable)
        out.writeString(countryCodeNumber)
        out.writeString(countryCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryCode> {
            // A null string read back becomes an empty string, which matches the defaults.
            override fun createFromParcel(parcel: Parcel) = CountryCode(
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
            )

            override fun newArray(size: Int): Array<CountryCode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
