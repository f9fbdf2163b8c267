package countrycode.ui

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.branelor.auth.login.ui.adapters.CountryCode

/**
 * Item diffing for the app's list adapters; [kind] names the list. Kind 0 is the country code
 * list, whose rows are the same country when their country codes match. Other lists compare
 * whole items.
 */
class AttachmentDiffCallback<T : Any>(private val kind: Int) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = when (kind) {
        // Kind 0 must only be used with CountryCode items; any other type throws
        // ClassCastException here.
        0 -> (oldItem as CountryCode).countryCode == (newItem as CountryCode).countryCode
        else -> oldItem == newItem
    }

    /**
     * Relies on the item type's equals. Data classes compare by value; other classes compare by
     * identity unless they override it.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
