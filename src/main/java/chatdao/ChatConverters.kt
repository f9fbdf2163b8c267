/*
 * Lets Room store attachment lists and string lists as JSON text columns, writing with Gson and
 * reading back with it. Null passes through as null both ways.
 */
package chatdao

import androidx.room.TypeConverter
import com.branelor.attachments.ui.models.AttachmentUI
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** Stores a message's attachments as JSON. */
class AttachmentsConverter {
    @TypeConverter
    fun toList(json: String?): List<AttachmentUI>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<AttachmentUI>>() {}.type) }

    @TypeConverter
    fun fromList(list: List<AttachmentUI>?): String? = list?.let { Gson().toJson(it) }
}

/** Stores a thread's ward names as JSON. */
class WardsConverter {
    @TypeConverter
    fun toList(json: String?): List<String>? =
        json?.let { Gson().fromJson(it, object : TypeToken<List<String>>() {}.type) }

    @TypeConverter
    fun fromList(list: List<String>?): String? = list?.let { Gson().toJson(it) }
}
