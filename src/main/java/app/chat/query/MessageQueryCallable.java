package app.chat.query;

import chatentity.ChatThreadEntity;
import chatmodel.FlagDetails;
import chatmodel.FlagReporter;
import chatmodel.MessageAssociation;
import chatmodel.MessageCreator;
import chatmodel.MessageEntity;
import chatmodel.MessageWithDetails;
import chatmodel.ThreadWithItems;
import database.Database;
import database.PreparedQuery;
import dbutil.QueryHelper;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one of three reads against the chat database, chosen by mode: 0 returns a single
 * MessageWithDetails (or null), 1 returns an ArrayList of MessageWithDetails, and any other value
 * returns a single ThreadWithItems (or null). Each read runs inside its own transaction, so the
 * main rows and the related rows fetched afterwards come from one consistent view.
 */
public final class MessageQueryCallable implements Callable {
    /**
     * Decides both what call() returns and how the statement is released. In mode 1 the statement
     * is released only in finalize(). In the other modes it is released at the end of each call().
     */
    public final int mode;
    public final ChatDao dao;
    public final PreparedQuery statement;

    public MessageQueryCallable(ChatDao dao, PreparedQuery statement, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Mode 0 read. Only the first row of the result is mapped; any further rows only add keys to
     * the related-row lookups and are otherwise ignored. Returns null when the query yields no
     * rows. The statement is released in the finally block, so this callable cannot run a second
     * query afterwards.
     */
    private MessageWithDetails loadMessage() {
        ChatDao dao = this.dao;
        Database roomDatabase = dao.database;
        roomDatabase.beginTransaction();
        try {
            Cursor query = QueryHelper.query(roomDatabase, this.statement, true);
            try {
                int idIndex = com.bumptech.glide.d_2.b0(query, "id");
                int messageIdIndex = com.bumptech.glide.d_2.b0(query, "message_id");
                int backendIdIndex = com.bumptech.glide.d_2.b0(query, "backendId");
                int chatThreadIdIndex = com.bumptech.glide.d_2.b0(query, "chat_thread_id");
                int contentIndex = com.bumptech.glide.d_2.b0(query, "content");
                int createdAtIndex = com.bumptech.glide.d_2.b0(query, "created_at");
                int attachmentsIndex = com.bumptech.glide.d_2.b0(query, "attachments");
                int statusIndex = com.bumptech.glide.d_2.b0(query, "status");
                int createdByIndex = com.bumptech.glide.d_2.b0(query, "created_by");
                int flaggedIndex = com.bumptech.glide.d_2.b0(query, "flagged");
                int flagIdIndex = com.bumptech.glide.d_2.b0(query, "flag_id");
                int messageTypeIndex = com.bumptech.glide.d_2.b0(query, "messageType");
                int visibilityIndex = com.bumptech.glide.d_2.b0(query, "visibility");
                int translatedContentIndex = com.bumptech.glide.d_2.b0(query, "translatedContent");
                int translatedLanguageIndex = com.bumptech.glide.d_2.b0(query, "translatedLanguage");
                int associationIdIndex = com.bumptech.glide.d_2.b0(query, "association_id");
                int titleIndex = com.bumptech.glide.d_2.b0(query, "title");
                int associationTypeIndex = com.bumptech.glide.d_2.b0(query, "association_type");
                int flagStatusIndex = com.bumptech.glide.d_2.b0(query, "flag_details_flag_status");
                int messageFlagIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_message_flag_id");
                int resolvedAtIndex = com.bumptech.glide.d_2.b0(query, "flag_details_resolved_at");
                int resolutionTypeIndex = com.bumptech.glide.d_2.b0(query, "flag_details_resolution_type");
                int reporterIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_id");
                int reporterFirstNameIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_first_name");
                int reporterLastNameIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_last_name");
                int reporterFriendlyIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_friendly_id");
                int reporterUserIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_user_id");
                // Keys are creator ids. The values start as null and are filled by
                // dao.fetchCreators, so a creator id that fetch does not resolve stays mapped to
                // null.
                HashMap creatorsById = new HashMap();
                // Keys are thread ids. Each one gets an empty list here, which
                // dao.fetchMessageThreadItems is expected to fill in place.
                HashMap itemsByThreadId = new HashMap();
                // Collect the keys of related rows first, then load them in bulk
                while (query.moveToNext()) {
                    // A null created_by adds no key, so that row ends up with a null creator
                    // further down.
                    if (!query.isNull(createdByIndex)) {
                        creatorsById.put(query.getString(createdByIndex), null);
                    }
                    if (!query.isNull(chatThreadIdIndex)) {
                        String threadId = query.getString(chatThreadIdIndex);
                        // Duplicate thread ids across rows share one list instead of replacing it.
                        if (((ArrayList) itemsByThreadId.get(threadId)) == null) {
                            itemsByThreadId.put(threadId, new ArrayList());
                        }
                    }
                }
                // Rewinds to before the first row so the mapping pass starts from the top. Without
                // this, moveToFirst would still work here, but the moveToNext loop in mode 1 would
                // see no rows.
                query.moveToPosition(-1);
                // Both bulk fetches must run after the key pass and before mapping. The lookups
                // below read whatever these calls put into the maps.
                dao.fetchCreators(creatorsById);
                dao.fetchMessageThreadItems(itemsByThreadId);
                MessageWithDetails result = null;
                if (query.moveToFirst()) {
                    MessageEntity message;
                    // A row where every message column is null, as an outer join with no match
                    // produces, yields a null MessageEntity. The creator and thread items are
                    // still attached to the result.
                    if (query.isNull(idIndex) && query.isNull(messageIdIndex) && query.isNull(backendIdIndex) && query.isNull(chatThreadIdIndex) && query.isNull(contentIndex) && query.isNull(createdAtIndex) && query.isNull(attachmentsIndex) && query.isNull(statusIndex) && query.isNull(createdByIndex) && query.isNull(flaggedIndex) && query.isNull(flagIdIndex) && query.isNull(messageTypeIndex) && query.isNull(visibilityIndex) && query.isNull(translatedContentIndex) && query.isNull(translatedLanguageIndex) && query.isNull(associationIdIndex) && query.isNull(titleIndex) && query.isNull(associationTypeIndex) && query.isNull(flagStatusIndex) && query.isNull(messageFlagIdIndex) && query.isNull(resolvedAtIndex) && query.isNull(resolutionTypeIndex) && query.isNull(reporterIdIndex) && query.isNull(reporterFirstNameIndex) && query.isNull(reporterLastNameIndex) && query.isNull(reporterFriendlyIdIndex) && query.isNull(reporterUserIdIndex)) {
                        message = null;
                    } else {
                        // id and status are read without a null check, so a null in either column
                        // comes back as 0. The same holds for flagged, which reads as false.
                        long id = query.getLong(idIndex);
                        String messageId = query.isNull(messageIdIndex) ? null : query.getString(messageIdIndex);
                        String backendId = query.isNull(backendIdIndex) ? null : query.getString(backendIdIndex);
                        String chatThreadId = query.isNull(chatThreadIdIndex) ? null : query.getString(chatThreadIdIndex);
                        String content = query.isNull(contentIndex) ? null : query.getString(contentIndex);
                        String createdAt = query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex);
                        String attachmentsJson = query.isNull(attachmentsIndex) ? null : query.getString(attachmentsIndex);
                        // The raw JSON, or null, is handed to the converter. What it returns for
                        // null depends on that converter.
                        List attachments = dao.attachmentsConverter.toList(attachmentsJson);
                        int status = query.getInt(statusIndex);
                        String createdBy = query.isNull(createdByIndex) ? null : query.getString(createdByIndex);
                        boolean flagged = query.getInt(flaggedIndex) != 0;
                        String flagId = query.isNull(flagIdIndex) ? null : query.getString(flagIdIndex);
                        String messageType = query.isNull(messageTypeIndex) ? null : query.getString(messageTypeIndex);
                        String visibility = query.isNull(visibilityIndex) ? null : query.getString(visibilityIndex);
                        String translatedContent = query.isNull(translatedContentIndex) ? null : query.getString(translatedContentIndex);
                        String translatedLanguage = query.isNull(translatedLanguageIndex) ? null : query.getString(translatedLanguageIndex);
                        String associationId = query.isNull(associationIdIndex) ? null : query.getString(associationIdIndex);
                        String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                        // The association is always built, even when all three of its columns are
                        // null, so a non-null message never carries a null association.
                        MessageAssociation association = new MessageAssociation(associationId, title, query.isNull(associationTypeIndex) ? null : query.getString(associationTypeIndex));
                        FlagDetails flagDetails = null;
                        // FlagDetails is created only when at least one flag_details_* column is
                        // non-null. Otherwise flagDetails stays null rather than an object full of
                        // nulls.
                        if (!query.isNull(flagStatusIndex) || !query.isNull(messageFlagIdIndex) || !query.isNull(resolvedAtIndex) || !query.isNull(resolutionTypeIndex) || !query.isNull(reporterIdIndex) || !query.isNull(reporterFirstNameIndex) || !query.isNull(reporterLastNameIndex) || !query.isNull(reporterFriendlyIdIndex) || !query.isNull(reporterUserIdIndex)) {
                            String flagStatus = query.isNull(flagStatusIndex) ? null : query.getString(flagStatusIndex);
                            String messageFlagId = query.isNull(messageFlagIdIndex) ? null : query.getString(messageFlagIdIndex);
                            String resolvedAt = query.isNull(resolvedAtIndex) ? null : query.getString(resolvedAtIndex);
                            String resolutionType = query.isNull(resolutionTypeIndex) ? null : query.getString(resolutionTypeIndex);
                            FlagReporter reporter = null;
                            // The same rule applies one level down: the reporter is null unless at
                            // least one reporter column has a value.
                            if (!query.isNull(reporterIdIndex) || !query.isNull(reporterFirstNameIndex) || !query.isNull(reporterLastNameIndex) || !query.isNull(reporterFriendlyIdIndex) || !query.isNull(reporterUserIdIndex)) {
                                String reporterId = query.isNull(reporterIdIndex) ? null : query.getString(reporterIdIndex);
                                String reporterFirstName = query.isNull(reporterFirstNameIndex) ? null : query.getString(reporterFirstNameIndex);
                                String reporterLastName = query.isNull(reporterLastNameIndex) ? null : query.getString(reporterLastNameIndex);
                                String reporterFriendlyId = query.isNull(reporterFriendlyIdIndex) ? null : query.getString(reporterFriendlyIdIndex);
                                String reporterUserId = query.isNull(reporterUserIdIndex) ? null : query.getString(reporterUserIdIndex);
                                reporter = new FlagReporter(reporterId, reporterFirstName, reporterLastName, reporterFriendlyId, reporterUserId);
                            }
                            flagDetails = new FlagDetails(flagStatus, messageFlagId, resolvedAt, resolutionType, reporter);
                        }
                        message = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, attachments, association, status, createdBy, flagged, flagId, flagDetails, messageType, visibility, translatedContent, translatedLanguage);
                    }
                    // Looked up by the same key that was collected in the first pass. The creator
                    // is null when created_by is null or when the fetch did not resolve that id.
                    MessageCreator creator = query.isNull(createdByIndex) ? null : (MessageCreator) creatorsById.get(query.getString(createdByIndex));
                    ArrayList threadItems = query.isNull(chatThreadIdIndex) ? null : (ArrayList) itemsByThreadId.get(query.getString(chatThreadIdIndex));
                    // Thread items are never null in the result. A missing or null thread id gives
                    // an empty list.
                    if (threadItems == null) {
                        threadItems = new ArrayList();
                    }
                    result = new MessageWithDetails(message, creator, threadItems);
                }
                // Marks the transaction successful only after mapping completes. An exception
                // during mapping skips this line, so endTransaction rolls back.
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                query.close();
                // The statement is released together with the cursor, even on failure.
                this.statement.release();
            }
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Object call() {
        // Only the default branch sets this, from the flagged column. The flag is kept as an int
        // and then converted to a boolean.
        int flaggedBit = 0;
        ChatDao dao = this.dao;
        PreparedQuery statement = this.statement;
        switch (this.mode) {
            case 0:
                return loadMessage();
            // Mode 1 maps every row into the list, in cursor order. An empty result gives an empty
            // list, not null. The statement is not released here; finalize() releases it in this
            // mode.
            case 1: {
                Database roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    Cursor query = QueryHelper.query(roomDatabase, statement, true);
                    try {
                        int idIndex = com.bumptech.glide.d_2.b0(query, "id");
                        int messageIdIndex = com.bumptech.glide.d_2.b0(query, "message_id");
                        int backendIdIndex = com.bumptech.glide.d_2.b0(query, "backendId");
                        int chatThreadIdIndex = com.bumptech.glide.d_2.b0(query, "chat_thread_id");
                        int contentIndex = com.bumptech.glide.d_2.b0(query, "content");
                        int createdAtIndex = com.bumptech.glide.d_2.b0(query, "created_at");
                        int attachmentsIndex = com.bumptech.glide.d_2.b0(query, "attachments");
                        int statusIndex = com.bumptech.glide.d_2.b0(query, "status");
                        int createdByIndex = com.bumptech.glide.d_2.b0(query, "created_by");
                        int flaggedIndex = com.bumptech.glide.d_2.b0(query, "flagged");
                        int flagIdIndex = com.bumptech.glide.d_2.b0(query, "flag_id");
                        int messageTypeIndex = com.bumptech.glide.d_2.b0(query, "messageType");
                        int visibilityIndex = com.bumptech.glide.d_2.b0(query, "visibility");
                        int translatedContentIndex = com.bumptech.glide.d_2.b0(query, "translatedContent");
                        int translatedLanguageIndex = com.bumptech.glide.d_2.b0(query, "translatedLanguage");
                        int associationIdIndex = com.bumptech.glide.d_2.b0(query, "association_id");
                        int titleIndex = com.bumptech.glide.d_2.b0(query, "title");
                        int associationTypeIndex = com.bumptech.glide.d_2.b0(query, "association_type");
                        int flagStatusIndex = com.bumptech.glide.d_2.b0(query, "flag_details_flag_status");
                        int messageFlagIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_message_flag_id");
                        int resolvedAtIndex = com.bumptech.glide.d_2.b0(query, "flag_details_resolved_at");
                        int resolutionTypeIndex = com.bumptech.glide.d_2.b0(query, "flag_details_resolution_type");
                        int reporterIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_id");
                        int reporterFirstNameIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_first_name");
                        int reporterLastNameIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_last_name");
                        int reporterFriendlyIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_friendly_id");
                        int reporterUserIdIndex = com.bumptech.glide.d_2.b0(query, "flag_details_reporter_user_id");
                        HashMap creatorsById = new HashMap();
                        HashMap itemsByThreadId = new HashMap();
                        // Same key-collection pass as in mode 0. It must finish before the fetches
                        // so that each creator and thread is loaded once, not once per row.
                        while (query.moveToNext()) {
                            if (!query.isNull(createdByIndex)) {
                                creatorsById.put(query.getString(createdByIndex), null);
                            }
                            if (!query.isNull(chatThreadIdIndex)) {
                                String threadId = query.getString(chatThreadIdIndex);
                                if (((ArrayList) itemsByThreadId.get(threadId)) == null) {
                                    itemsByThreadId.put(threadId, new ArrayList());
                                }
                            }
                        }
                        // Required here. Without the rewind, the moveToNext loop below would start
                        // past the last row and return an empty list.
                        query.moveToPosition(-1);
                        dao.fetchCreators(creatorsById);
                        dao.fetchMessageThreadItems(itemsByThreadId);
                        // Sized from the row count because every row, even an all-null one, adds
                        // exactly one entry.
                        ArrayList messages = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            MessageEntity message;
                            // All-null rows still produce a MessageWithDetails, with a null
                            // message, so the list size always equals the row count.
                            if (query.isNull(idIndex) && query.isNull(messageIdIndex) && query.isNull(backendIdIndex) && query.isNull(chatThreadIdIndex) && query.isNull(contentIndex) && query.isNull(createdAtIndex) && query.isNull(attachmentsIndex) && query.isNull(statusIndex) && query.isNull(createdByIndex) && query.isNull(flaggedIndex) && query.isNull(flagIdIndex) && query.isNull(messageTypeIndex) && query.isNull(visibilityIndex) && query.isNull(translatedContentIndex) && query.isNull(translatedLanguageIndex) && query.isNull(associationIdIndex) && query.isNull(titleIndex) && query.isNull(associationTypeIndex) && query.isNull(flagStatusIndex) && query.isNull(messageFlagIdIndex) && query.isNull(resolvedAtIndex) && query.isNull(resolutionTypeIndex) && query.isNull(reporterIdIndex) && query.isNull(reporterFirstNameIndex) && query.isNull(reporterLastNameIndex) && query.isNull(reporterFriendlyIdIndex) && query.isNull(reporterUserIdIndex)) {
                                message = null;
                            } else {
                                long id = query.getLong(idIndex);
                                String messageId = query.isNull(messageIdIndex) ? null : query.getString(messageIdIndex);
                                String backendId = query.isNull(backendIdIndex) ? null : query.getString(backendIdIndex);
                                String chatThreadId = query.isNull(chatThreadIdIndex) ? null : query.getString(chatThreadIdIndex);
                                String content = query.isNull(contentIndex) ? null : query.getString(contentIndex);
                                String createdAt = query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex);
                                String attachmentsJson = query.isNull(attachmentsIndex) ? null : query.getString(attachmentsIndex);
                                List attachments = dao.attachmentsConverter.toList(attachmentsJson);
                                int status = query.getInt(statusIndex);
                                String createdBy = query.isNull(createdByIndex) ? null : query.getString(createdByIndex);
                                boolean flagged = query.getInt(flaggedIndex) != 0;
                                String flagId = query.isNull(flagIdIndex) ? null : query.getString(flagIdIndex);
                                String messageType = query.isNull(messageTypeIndex) ? null : query.getString(messageTypeIndex);
                                String visibility = query.isNull(visibilityIndex) ? null : query.getString(visibilityIndex);
                                String translatedContent = query.isNull(translatedContentIndex) ? null : query.getString(translatedContentIndex);
                                String translatedLanguage = query.isNull(translatedLanguageIndex) ? null : query.getString(translatedLanguageIndex);
                                String associationId = query.isNull(associationIdIndex) ? null : query.getString(associationIdIndex);
                                String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                                MessageAssociation association = new MessageAssociation(associationId, title, query.isNull(associationTypeIndex) ? null : query.getString(associationTypeIndex));
                                FlagDetails flagDetails = null;
                                if (!query.isNull(flagStatusIndex) || !query.isNull(messageFlagIdIndex) || !query.isNull(resolvedAtIndex) || !query.isNull(resolutionTypeIndex) || !query.isNull(reporterIdIndex) || !query.isNull(reporterFirstNameIndex) || !query.isNull(reporterLastNameIndex) || !query.isNull(reporterFriendlyIdIndex) || !query.isNull(reporterUserIdIndex)) {
                                    String flagStatus = query.isNull(flagStatusIndex) ? null : query.getString(flagStatusIndex);
                                    String messageFlagId = query.isNull(messageFlagIdIndex) ? null : query.getString(messageFlagIdIndex);
                                    String resolvedAt = query.isNull(resolvedAtIndex) ? null : query.getString(resolvedAtIndex);
                                    String resolutionType = query.isNull(resolutionTypeIndex) ? null : query.getString(resolutionTypeIndex);
                                    FlagReporter reporter = null;
                                    if (!query.isNull(reporterIdIndex) || !query.isNull(reporterFirstNameIndex) || !query.isNull(reporterLastNameIndex) || !query.isNull(reporterFriendlyIdIndex) || !query.isNull(reporterUserIdIndex)) {
                                        String reporterId = query.isNull(reporterIdIndex) ? null : query.getString(reporterIdIndex);
                                        String reporterFirstName = query.isNull(reporterFirstNameIndex) ? null : query.getString(reporterFirstNameIndex);
                                        String reporterLastName = query.isNull(reporterLastNameIndex) ? null : query.getString(reporterLastNameIndex);
                                        String reporterFriendlyId = query.isNull(reporterFriendlyIdIndex) ? null : query.getString(reporterFriendlyIdIndex);
                                        String reporterUserId = query.isNull(reporterUserIdIndex) ? null : query.getString(reporterUserIdIndex);
                                        reporter = new FlagReporter(reporterId, reporterFirstName, reporterLastName, reporterFriendlyId, reporterUserId);
                                    }
                                    flagDetails = new FlagDetails(flagStatus, messageFlagId, resolvedAt, resolutionType, reporter);
                                }
                                message = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, attachments, association, status, createdBy, flagged, flagId, flagDetails, messageType, visibility, translatedContent, translatedLanguage);
                            }
                            MessageCreator creator = query.isNull(createdByIndex) ? null : (MessageCreator) creatorsById.get(query.getString(createdByIndex));
                            ArrayList threadItems = query.isNull(chatThreadIdIndex) ? null : (ArrayList) itemsByThreadId.get(query.getString(chatThreadIdIndex));
                            if (threadItems == null) {
                                threadItems = new ArrayList();
                            }
                            // Rows that share a thread id share the same ArrayList instance for
                            // their thread items.
                            messages.add(new MessageWithDetails(message, creator, threadItems));
                        }
                        roomDatabase.setTransactionSuccessful();
                        return messages;
                    } finally {
                        query.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Thread read, used for every mode other than 0 and 1. It returns at most one
            // ThreadWithItems, built from the first row, or null when there are no rows.
            default: {
                Database roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    Cursor query = QueryHelper.query(roomDatabase, statement, true);
                    try {
                        // The thread id column here is named chatThreadId, not chat_thread_id as
                        // in the message queries.
                        int chatThreadIdIndex = com.bumptech.glide.d_2.b0(query, "chatThreadId");
                        int termIdIndex = com.bumptech.glide.d_2.b0(query, "term_id");
                        int classIdIndex = com.bumptech.glide.d_2.b0(query, "class_id");
                        int channelIndex = com.bumptech.glide.d_2.b0(query, "channel");
                        int titleIndex = com.bumptech.glide.d_2.b0(query, "title");
                        int attachmentCountIndex = com.bumptech.glide.d_2.b0(query, "attachment_count");
                        int lastMessageContentIndex = com.bumptech.glide.d_2.b0(query, "last_message_content");
                        int lastMessageSendAtIndex = com.bumptech.glide.d_2.b0(query, "last_message_send_at");
                        int unreadMessagesIndex = com.bumptech.glide.d_2.b0(query, "unread_messages");
                        int unreadMessagesCountIndex = com.bumptech.glide.d_2.b0(query, "unread_messages_count");
                        int totalParticipantsIndex = com.bumptech.glide.d_2.b0(query, "total_participants");
                        int flaggedMessageIndex = com.bumptech.glide.d_2.b0(query, "flagged_message");
                        int flaggedIndex = com.bumptech.glide.d_2.b0(query, "flagged");
                        int wardsIndex = com.bumptech.glide.d_2.b0(query, "wards");
                        int sentByIndex = com.bumptech.glide.d_2.b0(query, "sent_by");
                        int threadTypeIndex = com.bumptech.glide.d_2.b0(query, "thread_type");
                        int lastMessageReadAtIndex = com.bumptech.glide.d_2.b0(query, "last_message_read_at");
                        int showTranslateBannerIndex = com.bumptech.glide.d_2.b0(query, "show_translate_banner");
                        int flagStatusIndex = com.bumptech.glide.d_2.b0(query, "flag_status");
                        int resolutionTypeIndex = com.bumptech.glide.d_2.b0(query, "resolution_type");
                        int visibilityIndex = com.bumptech.glide.d_2.b0(query, "visibility");
                        HashMap itemsByThreadId = new HashMap();
                        while (query.moveToNext()) {
                            // Read without a null check. A null thread id becomes a null key,
                            // which HashMap accepts, so it is still passed to
                            // dao.fetchThreadItems.
                            String threadKey = query.getString(chatThreadIdIndex);
                            if (((ArrayList) itemsByThreadId.get(threadKey)) == null) {
                                itemsByThreadId.put(threadKey, new ArrayList());
                            }
                        }
                        query.moveToPosition(-1);
                        // Loads the items for all collected thread ids in one call, before the
                        // first row is mapped.
                        dao.fetchThreadItems(itemsByThreadId);
                        ThreadWithItems result = null;
                        if (query.moveToFirst()) {
                            String chatThreadId = query.isNull(chatThreadIdIndex) ? null : query.getString(chatThreadIdIndex);
                            String termId = query.isNull(termIdIndex) ? null : query.getString(termIdIndex);
                            String classId = query.isNull(classIdIndex) ? null : query.getString(classIdIndex);
                            String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                            String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                            // attachment_count, unread_messages_count, total_participants and
                            // flagged_message are read as plain ints, so null reads as 0.
                            int attachmentCount = query.getInt(attachmentCountIndex);
                            String lastMessageContent = query.isNull(lastMessageContentIndex) ? null : query.getString(lastMessageContentIndex);
                            String lastMessageSendAt = query.isNull(lastMessageSendAtIndex) ? null : query.getString(lastMessageSendAtIndex);
                            boolean unreadMessages = query.getInt(unreadMessagesIndex) != 0;
                            int unreadMessagesCount = query.getInt(unreadMessagesCountIndex);
                            int totalParticipants = query.getInt(totalParticipantsIndex);
                            int flaggedMessage = query.getInt(flaggedMessageIndex);
                            // flaggedBit starts at 0 in call(), so a 0 or null column leaves the
                            // thread unflagged.
                            if (query.getInt(flaggedIndex) != 0) {
                                flaggedBit = 1;
                            }
                            boolean flagged = flaggedBit != 0;
                            String wardsJson = query.isNull(wardsIndex) ? null : query.getString(wardsIndex);
                            List wards = dao.wardsConverter.toList(wardsJson);
                            String sentBy = query.isNull(sentByIndex) ? null : query.getString(sentByIndex);
                            String threadType = query.isNull(threadTypeIndex) ? null : query.getString(threadTypeIndex);
                            // A null last_message_read_at reads as 0L.
                            long lastMessageReadAt = query.getLong(lastMessageReadAtIndex);
                            boolean showTranslateBanner = query.getInt(showTranslateBannerIndex) != 0;
                            String flagStatus = query.isNull(flagStatusIndex) ? null : query.getString(flagStatusIndex);
                            String resolutionType = query.isNull(resolutionTypeIndex) ? null : query.getString(resolutionTypeIndex);
                            // Looked up with the raw column value, matching the key used in the
                            // collection pass. If no list is found, an empty list is used below.
                            ArrayList threadItems = (ArrayList) itemsByThreadId.get(query.getString(chatThreadIdIndex));
                            result = new ThreadWithItems(new ChatThreadEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy, threadType, lastMessageReadAt, showTranslateBanner, flagStatus, resolutionType, query.isNull(visibilityIndex) ? null : query.getString(visibilityIndex)), threadItems == null ? new ArrayList() : threadItems);
                        }
                        roomDatabase.setTransactionSuccessful();
                        return result;
                    } finally {
                        query.close();
                        // As in mode 0, the statement is released once this single read ends,
                        // whether it succeeds or fails.
                        statement.release();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    @Override
    public final void finalize() throws Throwable {
        switch (this.mode) {
            case 1:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
