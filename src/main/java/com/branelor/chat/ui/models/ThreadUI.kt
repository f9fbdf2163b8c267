package com.branelor.chat.ui.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A chat thread as the screens show it; it travels in navigation arguments. [lastMessageReadAt]
 * is when the user last read it (null: never); [translateMessages] is on when its messages are
 * shown translated; [participants] are its members.
 */
data class ThreadUI(
    val id: String,
    val lastMessageReadAt: Long?,
    val translateMessages: Boolean,
    val title: String? = null,
    val participants: List<ParticipantUI> = emptyList(),
    val lastMessageContent: String? = null,
    val unreadCount: Int = 0
) : Parcelable {

    /**
     * A thread with no read time, no translation and no title, so its name comes from the
     * participants.
     */
    constructor(id: String, participants: List<ParticipantUI>) : this(id, null, false, null, participants)

    /**
     * More than two members makes a group; two members are a one-to-one chat.
     */
    val isGroupChat: Boolean get() = participants.size > 2

    /** The thread mixes languages, so its translate banner shows; the stored threads carry it as [translateMessages]. */
    val multiLanguageEnabled: Boolean get() = translateMessages

    /**
     * Without a title, the member names are joined, e.g. names "A" and "B" give "A, B"; no members
     * give an empty name.
     */
    fun threadName(): String = title ?: participants.joinToString(", ") { it.name }

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel field by field; ids and names go as two parallel
     * lists.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // writeValue keeps null apart from 0, so a never-read thread reads back as null.
        dest.writeValue(lastMessageReadAt)
        dest.writeInt(if (translateMessages) 1 else 0)
        dest.writeString(title)
        dest.writeStringList(participants.map { it.id })
        dest.writeStringList(participants.map { it.name })
        dest.writeString(lastMessageContent)
        dest.writeInt(unreadCount)
    }

    companion object CREATOR : Parcelable.Creator<ThreadUI> {
        override fun createFromParcel(source: Parcel): ThreadUI = ThreadUI(
            id = source.readString().orEmpty(),
            lastMessageReadAt = source.readValue(Long::class.java.classLoader) as Long?,
            translateMessages = source.readInt() == 1,
            title = source.readString(),
            participants = source.createStringArrayList().orEmpty().zip(source.createStringArrayList().orEmpty(), ::ParticipantUI),
            lastMessageContent = source.readString(),
            unreadCount = source.readInt()
        )

        override fun newArray(size: Int): Array<ThreadUI?> = arrayOfNulls(size)
    }
}
