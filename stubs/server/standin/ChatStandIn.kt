package standin

/*
 * Stand-in for the app's chat endpoints (messagesdata.ChatApi), one area of BackendStandIn: the
 * users' threads and their messages in an in-memory store, a page at a time and newest first;
 * sending, starting threads, recipients, translation, reporting, resolving and removing flags
 * and deleting messages change that store. Attachments are created in a folder (`chat_threads`),
 * their uploaded bytes stored and served back, and go out with the message that names them; a
 * thread's attachments are listed a page at a time, newest first, and its students muted or not. Students may not report; only the reporter removes a
 * flag, only staff resolve one and only the author deletes a message.
 */

import java.time.Instant
import okhttp3.mockwebserver.MockResponse

class ChatStandIn(private val backend: BackendStandIn) : BackendStandIn.Area {

    data class Flag(val status: String, val reason: String, val reporterId: String, val resolvedAt: String? = null)

    data class Message(val id: String, val threadId: String, val content: String, val createdAt: String, val createdBy: String, var flag: Flag? = null, val attachments: List<Attachment> = emptyList(), val links: List<String> = emptyList())

    class Attachment(val id: String, val folder: String, val fileName: String, val mimeType: String, val createdBy: String, var bytes: ByteArray? = null)

    /** The attachments created, with their uploaded bytes. */
    val attachments = mutableListOf<Attachment>()

    data class Thread(val id: String, val title: String?, val members: List<String>, val readAt: MutableMap<String, Long> = mutableMapOf()) {
        /** Whether the thread's students are muted. */
        var studentsMuted = false
    }

    val threads = mutableListOf<Thread>()

    /** Every thread's messages, oldest first. */
    val messages = mutableListOf<Message>()

    /** While set, sending a message fails as the server would when it is down. */
    var failSends = false

    /** How often the app has asked for the thread list. */
    var threadListReads = 0

    private var next = 1

    init {
        val start = Instant.parse("2026-12-01T10:00:00Z")
        threads += Thread("thread-1", "Math questions", listOf("student1", "staff1"))
        threads += Thread("thread-2", null, listOf("student1", "guardian1", "staff1"))
        messages += Message("m-${next++}", "thread-2", "Field trip on Friday", start.toString(), "staff1")
        listOf("staff1" to "Welcome to Math", "student1" to "Is homework due Monday?", "staff1" to "Yes, on Monday").forEachIndexed { i, (by, text) ->
            messages += Message("m-${next++}", "thread-1", text, start.plusSeconds(3600L * (i + 1)).toString(), by)
        }
        // student1 has read up to the first Math message.
        threads[0].readAt["student1"] = start.plusSeconds(3600).toEpochMilli()
    }

    private fun urn(name: String) = "urn:branelor:global:sso:user:$name"

    private fun userOf(urn: String) = backend.users.first { urn(it.name) == urn }

    private fun lastOf(thread: Thread) = messages.lastOrNull { it.threadId == thread.id }

    override fun answer(call: BackendStandIn.Call): MockResponse? {
        val me = call.user.name
        val page = call.request.requestUrl?.queryParameter("page")?.toIntOrNull() ?: 1
        val path = call.path
        val messageId = Regex("/v1/messages/([^/]+).*").matchEntire(path)?.groupValues?.get(1)
        val message = messages.find { it.id == messageId }
        val attachmentPath = Regex("/([a-z_]+)/attachments(?:/([^/]+)/content)?").matchEntire(path)
        if (attachmentPath != null) return attachment(call, attachmentPath.groupValues[1], attachmentPath.groupValues[2])
        return when {
            call.method == "GET" && path == "/v1/chat_threads" -> {
                threadListReads++
                backend.json(page(threads.filter { me in it.members }.sortedByDescending { lastOf(it)?.createdAt }.map { threadJson(it, me) }, page))
            }
            call.method == "GET" && path.matches(Regex("/v1/chat_threads/[^/]+/messages")) -> {
                val thread = threads.find { it.id == path.split("/")[3] && me in it.members } ?: return backend.status(404)
                val language = call.request.requestUrl?.queryParameter("language")
                backend.json(page(messages.filter { it.threadId == thread.id }.reversed().map { messageJson(it, language) }, page))
            }
            path.matches(Regex("/v1/chat_threads/[^/]+/settings")) -> {
                val thread = threads.find { it.id == path.split("/")[3] && me in it.members } ?: return backend.status(404)
                if (call.method == "PUT") {
                    if (call.user.role == "student") return backend.status(403)
                    thread.studentsMuted = call.body?.get("students_muted")?.asBoolean ?: return backend.error(422, "No students_muted.")
                }
                backend.json(mapOf("students_muted" to thread.studentsMuted))
            }
            call.method == "GET" && path.matches(Regex("/v1/chat_threads/[^/]+/attachments")) -> {
                val thread = threads.find { it.id == path.split("/")[3] && me in it.members } ?: return backend.status(404)
                backend.json(page(messages.filter { it.threadId == thread.id }.reversed().flatMap { it.attachments }.map { attachmentJson(it) }, page))
            }
            call.method == "POST" && path.matches(Regex("/v1/chat_threads/[^/]+/messages")) -> {
                val thread = threads.find { it.id == path.split("/")[3] && me in it.members } ?: return backend.status(404)
                if (failSends) return backend.error(503, "Try again later.")
                val content = with(backend) { call.body.string("content") } ?: return backend.error(422, "No content.")
                val ids = call.body?.getAsJsonArray("attachment_ids")?.map { it.asString }.orEmpty()
                val attached = ids.map { id -> attachments.find { it.id == id && it.createdBy == me && it.bytes != null } ?: return backend.error(422, "Attachment $id is not uploaded.") }
                val links = call.body?.getAsJsonArray("links")?.map { it.asString }.orEmpty()
                if (ids.size + links.size > 10) return backend.error(422, "At most 10 attachments.")
                backend.json(messageJson(post(thread.id, content, me, attached, links), null))
            }
            call.method == "POST" && path == "/v1/chat_threads" -> {
                val ids = call.body?.getAsJsonArray("participant_ids")?.map { it.asString }.orEmpty()
                val content = with(backend) { call.body.string("content") }
                if (ids.isEmpty() || content.isNullOrBlank()) return backend.error(422, "Pick recipients and write a message.")
                val thread = Thread("thread-${next++}", null, listOf(me) + ids.map { userOf(it).name })
                threads += thread
                post(thread.id, content, me)
                backend.json(threadJson(thread, me))
            }
            call.method == "GET" && path == "/v1/chat_recipients" -> {
                val query = call.request.requestUrl?.queryParameter("query").orEmpty()
                backend.json(backend.users.filter { it.name != me && it.name.contains(query, ignoreCase = true) }.map { participantJson(it.name) })
            }
            message == null -> null
            call.method == "POST" && path.endsWith("/translation") -> {
                val language = with(backend) { call.body.string("language") } ?: return backend.error(422, "No language.")
                backend.json(messageJson(message, language))
            }
            call.method == "POST" && path.endsWith("/flag") -> {
                if (call.user.role == "student") return backend.error(403, "Students can't report messages.")
                message.flag = Flag("flagged", with(backend) { call.body.string("reason") }.orEmpty(), urn(me))
                backend.json(messageJson(message, null))
            }
            call.method == "PUT" && path.endsWith("/flag") -> {
                if (call.user.role != "staff" || message.flag == null) return backend.status(403)
                message.flag = message.flag!!.copy(status = "resolved", resolvedAt = Instant.now().toString())
                backend.json(messageJson(message, null))
            }
            call.method == "DELETE" && path.endsWith("/flag") -> {
                if (message.flag?.reporterId != urn(me)) return backend.status(403)
                message.flag = null
                backend.json(messageJson(message, null))
            }
            call.method == "DELETE" && path == "/v1/messages/${message.id}" -> {
                if (message.createdBy != me) return backend.status(403)
                messages.remove(message)
                backend.status(204)
            }
            else -> null
        }
    }

    private fun post(threadId: String, content: String, by: String, attached: List<Attachment> = emptyList(), links: List<String> = emptyList()) =
        Message("m-${next++}", threadId, content, Instant.now().toString(), by, attachments = attached, links = links).also { messages += it }

    /** Creating an attachment in [folder], uploading its file [id], reading it back and deleting. */
    private fun attachment(call: BackendStandIn.Call, folder: String, id: String): MockResponse {
        val stored = attachments.find { it.id == id && it.folder == folder }
        return when {
            call.method == "POST" && id.isEmpty() -> {
                val name = with(backend) { call.body.string("filename") } ?: return backend.error(422, "No file name.")
                val type = with(backend) { call.body.string("mime_type") } ?: return backend.error(422, "No type.")
                val created = Attachment("att-${next++}", folder, name, type, call.user.name).also { attachments += it }
                backend.json(attachmentJson(created))
            }
            call.method == "PUT" && stored != null -> {
                if (stored.createdBy != call.user.name) return backend.status(403)
                stored.bytes = call.request.body.clone().readByteArray()
                backend.status(204)
            }
            call.method == "GET" && stored?.bytes != null -> MockResponse().setHeader("Content-Type", stored.mimeType).setBody(okio.Buffer().write(stored.bytes!!))
            call.method == "DELETE" && id.isEmpty() -> {
                val ids = call.body?.getAsJsonArray("ids")?.map { it.asString }.orEmpty()
                attachments.removeAll { it.id in ids && it.createdBy == call.user.name && messages.none { m -> it in m.attachments } }
                backend.status(204)
            }
            else -> backend.status(404)
        }
    }

    private fun attachmentJson(attachment: Attachment) = mapOf(
        "id" to attachment.id, "filename" to attachment.fileName, "mime_type" to attachment.mimeType,
        "url" to backend.url() + "${attachment.folder}/attachments/${attachment.id}/content"
    )

    private fun page(items: List<Any>, page: Int): Map<String, Any?> {
        val size = 20
        return mapOf("items" to items.drop((page - 1) * size).take(size), "next_page" to (page + 1).takeIf { items.size > page * size })
    }

    private fun participantJson(name: String): Map<String, Any?> {
        val user = backend.users.first { it.name == name }
        return mapOf("id" to urn(name), "first_name" to name, "last_name" to null, "role" to user.role)
    }

    private fun threadJson(thread: Thread, me: String): Map<String, Any?> {
        val last = lastOf(thread)
        val readAt = thread.readAt[me] ?: 0L
        return mapOf(
            "id" to thread.id, "title" to thread.title, "last_message_content" to last?.content,
            "last_message_send_at" to last?.createdAt, "last_message_read_at" to readAt,
            "unread_messages_count" to messages.count { it.threadId == thread.id && Instant.parse(it.createdAt).toEpochMilli() > readAt },
            "translate_messages" to false, "participants" to thread.members.map { participantJson(it) }
        )
    }

    /** The message as the server sends it, translated into [language] when one is asked for. */
    private fun messageJson(message: Message, language: String?): Map<String, Any?> = mapOf(
        "id" to message.id, "chat_thread_id" to message.threadId, "content" to message.content,
        "created_at" to message.createdAt, "created_by" to urn(message.createdBy),
        "translated_content" to language?.let { "[$it] ${message.content}" }, "language" to language,
        "flag" to message.flag?.let { mapOf("status" to it.status, "reason" to it.reason, "reporter_id" to it.reporterId, "resolved_at" to it.resolvedAt) },
        "attachments" to message.attachments.map { attachmentJson(it) } +
            message.links.map { mapOf("id" to it, "filename" to it, "mime_type" to "text/uri-list", "url" to it) }
    )
}
