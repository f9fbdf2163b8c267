package preferences

import android.content.SharedPreferences
import javax.inject.Inject

/**
 * The app's key-value store. Reads fall back to the given default when a key is missing; clear
 * removes every stored key.
 */
class PreferenceStore @Inject constructor(val preferences: SharedPreferences) {

    fun getString(key: String, defaultValue: String? = null): String? =
        preferences.getString(key, defaultValue)

    fun putString(key: String, value: String?) {
        // apply writes in the background; a read right after already sees the new value.
        preferences.edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun clear() {
        // Removes every key in these preferences, not only the ones this class wrote.
        preferences.edit().clear().apply()
    }
}
