package push

import app.language.viewmodel.AnnouncementTarget
import app.language.viewmodel.ChatThreadTarget
import app.language.viewmodel.ClassworkTarget
import app.language.viewmodel.DeepLinkTarget
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import javax.inject.Inject

/**
 * Maps push notifications to what the app opens for them.
 */
class MimeTypeHelper @Inject constructor() {

    /**
     * The target of a notification's [contentType] ("classwork", "chat_thread", "announcement")
     * and [content] (a JSON object with class_id, an optional school_id and the item's id); null for
     * any other type or content that is not such an object.
     */
    fun map(contentType: String, content: String): DeepLinkTarget? {
        // Invalid JSON or a value that is not an object gives null instead of throwing.
        val json = runCatching { JsonParser.parseString(content).asJsonObject }.getOrNull() ?: return null
        // A missing or non-numeric school_id becomes null; the target is still built.
        val schoolId = json.text("school_id")?.toLongOrNull()
        val classId = json.text("class_id") ?: return null
        return when (contentType) {
            "classwork" -> ClassworkTarget(schoolId, classId)
            "chat_thread" -> ChatThreadTarget(schoolId, classId, json.text("chat_thread_id") ?: return null)
            "announcement" -> AnnouncementTarget(schoolId, classId, json.text("announcement_id") ?: return null)
            else -> null
        }
    }

    /**
     * Null for a missing key and for JSON null, arrays or objects; a number comes back as its
     * text.
     */
    private fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString
}
