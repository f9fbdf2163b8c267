/*
 * Writes a CountryCode to a Parcel, reads it back through CREATOR and expects a value equal to the
 * original.
 */
package com.branelor.auth.login.ui.adapters

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CountryCodeTest {

    /** The country picker receives its countries as parcelled navigation arguments. */
    @Test
    fun countryCodeSurvivesTheParcel() {
        val country = CountryCode("Canada", 7, "+1", "CA")
        val parcel = Parcel.obtain()
        country.writeToParcel(parcel, 0)
        // Reading must start at position 0, where the write began, and the parcel is recycled
        // after the check.
        parcel.setDataPosition(0)

        assertEquals(country, CountryCode.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
