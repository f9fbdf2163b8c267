/*
 * Runs a prepared Room query and turns the cursor rows into chat model objects, in one of three
 * shapes chosen by the mode value. Mode 0 maps the first row to one message with its creator and
 * thread items, mode 1 maps every row to a list of such messages, and any other mode maps the
 * first row to a chat thread with its items. Each shape reads inside a database transaction in two
 * passes: a scan that collects the keys of related rows, a bulk load of those rows through the
 * DAO, and then a second pass that builds the result. The statement is released at the end of each
 * call in modes other than 1, and only in finalize for mode 1.
 */
package app.chat.query;

import chatentity.ChatThreadEntity;
import chatmodel.FlagDetails;
import chatmodel.FlagReporter;
import chatmodel.MessageAssociation;
import chatmodel.MessageCreator;
import chatmodel.MessageEntity;
import chatmodel.MessageWithDetails;
import chatmodel.ThreadWithItems;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A Callable over a single bound statement, so the query can be handed to whatever runs it off the
 * caller's thread; the raw type means call returns Object and callers must cast to the shape the
 * mode produces.
 */
public final class MessageQueryCallable implements Callable {
    /**
     * Selects the result shape in call and also decides in finalize whether the statement is
     * released there; 0 and 1 are matched exactly and every other value, negative ones included,
     * takes the thread path.
     */
    public final int mode;
    /**
     * Supplies the database, the JSON list converters and the bulk loaders that fill the
     * related-row maps; all modes read through it.
     */
    public final ChatDao dao;
    /**
     * The bound query whose columns must carry the names looked up in call; it is released after
     * one run except in mode 1.
     */
    public final RoomSQLiteQuery statement;

    /**
     * Stores the three values unchanged; nothing is checked, so a null dao or statement only fails
     * once call runs.
     */
    public MessageQueryCallable(ChatDao dao, RoomSQLiteQuery statement, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.statement = statement;
    }

    /**
     * Mode 0 path: builds a MessageWithDetails from the first row only, or returns null when the
     * cursor is empty; later rows still add their keys to the related-row maps but produce no
     * objects.
     */
    private MessageWithDetails loadMessage() {
        ChatDao dao = this.dao;
        RoomDatabase roomDatabase = dao.database;
        // The transaction spans both the main query and the related-row loads, so the message and
        // the creators and items attached to it are read from the same database state.
        roomDatabase.beginTransaction();
        try {
            // The result is read with index lookups below, so the statement must select every
            // named column; the cursor is closed in the inner finally on every path.
            Cursor query = DBUtil.query(roomDatabase, this.statement, true);
            try {
                // Each lookup throws if the column is absent, so a query that omits any of these
                // names fails here before any row is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                int messageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "message_id");
                int backendIdIndex = CursorUtil.getColumnIndexOrThrow(query, "backendId");
                int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_thread_id");
                int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(query, "attachments");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                int createdByIndex = CursorUtil.getColumnIndexOrThrow(query, "created_by");
                int flaggedIndex = CursorUtil.getColumnIndexOrThrow(query, "flagged");
                int flagIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_id");
                int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "messageType");
                int visibilityIndex = CursorUtil.getColumnIndexOrThrow(query, "visibility");
                int translatedContentIndex = CursorUtil.getColumnIndexOrThrow(query, "translatedContent");
                int translatedLanguageIndex = CursorUtil.getColumnIndexOrThrow(query, "translatedLanguage");
                int associationIdIndex = CursorUtil.getColumnIndexOrThrow(query, "association_id");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int associationTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "association_type");
                // The flag_details_ prefix separates the embedded flag columns from the message's
                // own columns of similar meaning, such as flag_id.
                int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_flag_status");
                int messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_message_flag_id");
                int resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_resolved_at");
                int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_resolution_type");
                int reporterIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_id");
                int reporterFirstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_first_name");
                int reporterLastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_last_name");
                int reporterFriendlyIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_friendly_id");
                int reporterUserIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_user_id");
                // Keys are creator ids and values start as null; the map itself is the request
                // passed to fetchCreators and also where the loaded creators are read back.
                HashMap creatorsById = new HashMap();
                // Keys are thread ids mapped to empty lists, which fetchMessageThreadItems is
                // given to fill; the map is later read per row.
                HashMap itemsByThreadId = new HashMap();
                // Collect the keys of related rows first, then load them in bulk
                while (query.moveToNext()) {
                    // A duplicate creator id just overwrites the same null entry, so each id is
                    // requested once however many rows share it.
                    if (!query.isNull(createdByIndex)) {
                        creatorsById.put(query.getString(createdByIndex), null);
                    }
                    if (!query.isNull(chatThreadIdIndex)) {
                        String threadId = query.getString(chatThreadIdIndex);
                        // The null check keeps a list that already exists for a repeated thread
                        // id, so a thread appears once in the request.
                        if (((ArrayList) itemsByThreadId.get(threadId)) == null) {
                            itemsByThreadId.put(threadId, new ArrayList());
                        }
                    }
                }
                // Rewinds to before the first row so the second pass starts from the top; mode 0
                // repositions with moveToFirst anyway, but the list path relies on this reset for
                // its moveToNext loop.
                query.moveToPosition(-1);
                // The lookups below read whatever values this call leaves in the map; an id it
                // does not fill stays mapped to null and gives a null creator.
                dao.fetchCreators(creatorsById);
                dao.fetchMessageThreadItems(itemsByThreadId);
                MessageWithDetails result = null;
                // An empty cursor skips this block, leaving result null, which is still returned
                // after the transaction is marked successful.
                if (query.moveToFirst()) {
                    MessageEntity message;
                    // Only a row whose every mapped column is null yields a null message; the
                    // wrapper is still built, with the creator and items looked up from the same
                    // row.
                    if (query.isNull(idIndex) && query.isNull(messageIdIndex) && query.isNull(backendIdIndex) && query.isNull(chatThreadIdIndex) && query.isNull(contentIndex) && query.isNull(createdAtIndex) && query.isNull(attachmentsIndex) && query.isNull(statusIndex) && query.isNull(createdByIndex) && query.isNull(flaggedIndex) && query.isNull(flagIdIndex) && query.isNull(messageTypeIndex) && query.isNull(visibilityIndex) && query.isNull(translatedContentIndex) && query.isNull(translatedLanguageIndex) && query.isNull(associationIdIndex) && query.isNull(titleIndex) && query.isNull(associationTypeIndex) && query.isNull(flagStatusIndex) && query.isNull(messageFlagIdIndex) && query.isNull(resolvedAtIndex) && query.isNull(resolutionTypeIndex) && query.isNull(reporterIdIndex) && query.isNull(reporterFirstNameIndex) && query.isNull(reporterLastNameIndex) && query.isNull(reporterFriendlyIdIndex) && query.isNull(reporterUserIdIndex)) {
                        message = null;
                    } else {
                        // id, status and flagged are read as primitives with no null check, unlike
                        // the string columns, which each map a null cell to a null field.
                        long id = query.getLong(idIndex);
                        String messageId = query.isNull(messageIdIndex) ? null : query.getString(messageIdIndex);
                        String backendId = query.isNull(backendIdIndex) ? null : query.getString(backendIdIndex);
                        String chatThreadId = query.isNull(chatThreadIdIndex) ? null : query.getString(chatThreadIdIndex);
                        String content = query.isNull(contentIndex) ? null : query.getString(contentIndex);
                        String createdAt = query.isNull(createdAtIndex) ? null : query.getString(createdAtIndex);
                        String attachmentsJson = query.isNull(attachmentsIndex) ? null : query.getString(attachmentsIndex);
                        // The attachments column holds text that the DAO's converter turns into a
                        // list; a null cell is passed straight to the converter.
                        List attachments = dao.attachmentsConverter.toList(attachmentsJson);
                        int status = query.getInt(statusIndex);
                        String createdBy = query.isNull(createdByIndex) ? null : query.getString(createdByIndex);
                        // Any nonzero integer counts as flagged, so 1 and 2 both give true and
                        // only 0 gives false.
                        boolean flagged = query.getInt(flaggedIndex) != 0;
                        String flagId = query.isNull(flagIdIndex) ? null : query.getString(flagIdIndex);
                        String messageType = query.isNull(messageTypeIndex) ? null : query.getString(messageTypeIndex);
                        String visibility = query.isNull(visibilityIndex) ? null : query.getString(visibilityIndex);
                        String translatedContent = query.isNull(translatedContentIndex) ? null : query.getString(translatedContentIndex);
                        String translatedLanguage = query.isNull(translatedLanguageIndex) ? null : query.getString(translatedLanguageIndex);
                        String associationId = query.isNull(associationIdIndex) ? null : query.getString(associationIdIndex);
                        String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                        // The association object is always built, even when all three of its
                        // columns are null, so a message never carries a null association from
                        // this path.
                        MessageAssociation association = new MessageAssociation(associationId, title, query.isNull(associationTypeIndex) ? null : query.getString(associationTypeIndex));
                        FlagDetails flagDetails = null;
                        // FlagDetails exists when any of the nine flag columns is non-null; for
                        // example, a non-null flag status with all five reporter columns null
                        // gives FlagDetails with a null reporter.
                        if (!query.isNull(flagStatusIndex) || !query.isNull(messageFlagIdIndex) || !query.isNull(resolvedAtIndex) || !query.isNull(resolutionTypeIndex) || !query.isNull(reporterIdIndex) || !query.isNull(reporterFirstNameIndex) || !query.isNull(reporterLastNameIndex) || !query.isNull(reporterFriendlyIdIndex) || !query.isNull(reporterUserIdIndex)) {
                            String flagStatus = query.isNull(flagStatusIndex) ? null : query.getString(flagStatusIndex);
                            String messageFlagId = query.isNull(messageFlagIdIndex) ? null : query.getString(messageFlagIdIndex);
                            String resolvedAt = query.isNull(resolvedAtIndex) ? null : query.getString(resolvedAtIndex);
                            String resolutionType = query.isNull(resolutionTypeIndex) ? null : query.getString(resolutionTypeIndex);
                            FlagReporter reporter = null;
                            // The reporter is nested one level deeper and built only when at least
                            // one of its five columns is non-null.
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
                        // Argument order must match the MessageEntity constructor; the association
                        // and flag details are slotted between the attachments and status and
                        // between flag_id and messageType.
                        message = new MessageEntity(id, messageId, backendId, chatThreadId, content, createdAt, attachments, association, status, createdBy, flagged, flagId, flagDetails, messageType, visibility, translatedContent, translatedLanguage);
                    }
                    // The creator is read from the map filled by fetchCreators, keyed by the same
                    // created_by string collected in the first pass.
                    MessageCreator creator = query.isNull(createdByIndex) ? null : (MessageCreator) creatorsById.get(query.getString(createdByIndex));
                    ArrayList threadItems = query.isNull(chatThreadIdIndex) ? null : (ArrayList) itemsByThreadId.get(query.getString(chatThreadIdIndex));
                    // A missing entry becomes a fresh empty list, so the wrapper never holds a
                    // null item list even when the thread id is null.
                    if (threadItems == null) {
                        threadItems = new ArrayList();
                    }
                    result = new MessageWithDetails(message, creator, threadItems);
                }
                // Reached only when mapping finishes without an exception; otherwise
                // endTransaction below ends the transaction without marking it successful.
                roomDatabase.setTransactionSuccessful();
                return result;
            } finally {
                query.close();
                // The statement is released after this single run, so a mode 0 callable cannot run
                // its query again.
                this.statement.release();
            }
        } finally {
            // Runs after the cursor has been closed, on success and on failure alike.
            roomDatabase.endTransaction();
        }
    }

    /**
     * Dispatches on mode and returns a MessageWithDetails or null for 0, an ArrayList that may be
     * empty for 1, and a ThreadWithItems or null for anything else.
     */
    @Override
    public final Object call() {
        // Holds the flagged value for the thread path; it is declared per call, so it starts at 0
        // on every invocation.
        int flaggedBit = 0;
        ChatDao dao = this.dao;
        RoomSQLiteQuery statement = this.statement;
        switch (this.mode) {
            case 0:
                return loadMessage();
            // Mode 1 path: maps every row, in cursor order, to a MessageWithDetails, using the
            // same column set, null rules and relation loading as the single-message path.
            case 1: {
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    // Same transaction and cursor pattern as loadMessage, but the statement is not
                    // released in the finally block, so the same callable can run the query again;
                    // it is released in finalize instead.
                    Cursor query = DBUtil.query(roomDatabase, statement, true);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int messageIdIndex = CursorUtil.getColumnIndexOrThrow(query, "message_id");
                        int backendIdIndex = CursorUtil.getColumnIndexOrThrow(query, "backendId");
                        int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_thread_id");
                        int contentIndex = CursorUtil.getColumnIndexOrThrow(query, "content");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(query, "created_at");
                        int attachmentsIndex = CursorUtil.getColumnIndexOrThrow(query, "attachments");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                        int createdByIndex = CursorUtil.getColumnIndexOrThrow(query, "created_by");
                        int flaggedIndex = CursorUtil.getColumnIndexOrThrow(query, "flagged");
                        int flagIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_id");
                        int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "messageType");
                        int visibilityIndex = CursorUtil.getColumnIndexOrThrow(query, "visibility");
                        int translatedContentIndex = CursorUtil.getColumnIndexOrThrow(query, "translatedContent");
                        int translatedLanguageIndex = CursorUtil.getColumnIndexOrThrow(query, "translatedLanguage");
                        int associationIdIndex = CursorUtil.getColumnIndexOrThrow(query, "association_id");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                        int associationTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "association_type");
                        int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_flag_status");
                        int messageFlagIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_message_flag_id");
                        int resolvedAtIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_resolved_at");
                        int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_resolution_type");
                        int reporterIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_id");
                        int reporterFirstNameIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_first_name");
                        int reporterLastNameIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_last_name");
                        int reporterFriendlyIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_friendly_id");
                        int reporterUserIdIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_details_reporter_user_id");
                        // Both maps are filled with every creator id and thread id across all rows
                        // before any object is built, so each related set is loaded once for the
                        // whole list.
                        HashMap creatorsById = new HashMap();
                        HashMap itemsByThreadId = new HashMap();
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
                        // Needed here: without the rewind the cursor would already be past the
                        // last row and the loop below would add nothing.
                        query.moveToPosition(-1);
                        dao.fetchCreators(creatorsById);
                        dao.fetchMessageThreadItems(itemsByThreadId);
                        // Presized to the row count, since each row adds exactly one entry,
                        // including rows whose message is null.
                        ArrayList messages = new ArrayList(query.getCount());
                        while (query.moveToNext()) {
                            MessageEntity message;
                            // As in the single path, an all-null row keeps its place in the list
                            // as a wrapper around a null message.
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
                                // The converter is called once per row, so the attachment lists
                                // are built separately for each message.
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
                                // Same nesting as the single path: flag details appear when any of
                                // the nine flag columns is set, and the reporter only when any of
                                // its five columns is set.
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
                            // Rows that share a created_by value get the same creator object from
                            // the map.
                            MessageCreator creator = query.isNull(createdByIndex) ? null : (MessageCreator) creatorsById.get(query.getString(createdByIndex));
                            // Rows in the same thread receive the same list instance from the map,
                            // so a change to one message's items shows in every message of that
                            // thread.
                            ArrayList threadItems = query.isNull(chatThreadIdIndex) ? null : (ArrayList) itemsByThreadId.get(query.getString(chatThreadIdIndex));
                            if (threadItems == null) {
                                threadItems = new ArrayList();
                            }
                            // Rows are appended in cursor order, so the list keeps the query's
                            // ORDER BY, if it has one.
                            messages.add(new MessageWithDetails(message, creator, threadItems));
                        }
                        // Reached only after all rows were mapped; a failure on any row leaves the
                        // transaction unmarked and no list is returned.
                        roomDatabase.setTransactionSuccessful();
                        return messages;
                    } finally {
                        // Only the cursor is closed here; the statement stays usable until
                        // finalize releases it.
                        query.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Thread path: builds a ThreadWithItems from the first row only, loading the items for
            // each thread id seen in the result.
            default: {
                RoomDatabase roomDatabase = dao.database;
                roomDatabase.beginTransaction();
                try {
                    Cursor query = DBUtil.query(roomDatabase, statement, true);
                    try {
                        // This path reads a different column set, with the thread id named
                        // chatThreadId rather than chat_thread_id; a missing name throws as on the
                        // message paths.
                        int chatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(query, "chatThreadId");
                        int termIdIndex = CursorUtil.getColumnIndexOrThrow(query, "term_id");
                        int classIdIndex = CursorUtil.getColumnIndexOrThrow(query, "class_id");
                        int channelIndex = CursorUtil.getColumnIndexOrThrow(query, "channel");
                        int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                        int attachmentCountIndex = CursorUtil.getColumnIndexOrThrow(query, "attachment_count");
                        int lastMessageContentIndex = CursorUtil.getColumnIndexOrThrow(query, "last_message_content");
                        int lastMessageSendAtIndex = CursorUtil.getColumnIndexOrThrow(query, "last_message_send_at");
                        int unreadMessagesIndex = CursorUtil.getColumnIndexOrThrow(query, "unread_messages");
                        int unreadMessagesCountIndex = CursorUtil.getColumnIndexOrThrow(query, "unread_messages_count");
                        int totalParticipantsIndex = CursorUtil.getColumnIndexOrThrow(query, "total_participants");
                        int flaggedMessageIndex = CursorUtil.getColumnIndexOrThrow(query, "flagged_message");
                        int flaggedIndex = CursorUtil.getColumnIndexOrThrow(query, "flagged");
                        int wardsIndex = CursorUtil.getColumnIndexOrThrow(query, "wards");
                        int sentByIndex = CursorUtil.getColumnIndexOrThrow(query, "sent_by");
                        int threadTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "thread_type");
                        int lastMessageReadAtIndex = CursorUtil.getColumnIndexOrThrow(query, "last_message_read_at");
                        int showTranslateBannerIndex = CursorUtil.getColumnIndexOrThrow(query, "show_translate_banner");
                        int flagStatusIndex = CursorUtil.getColumnIndexOrThrow(query, "flag_status");
                        int resolutionTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "resolution_type");
                        int visibilityIndex = CursorUtil.getColumnIndexOrThrow(query, "visibility");
                        // There is no creator map here; only thread items are loaded for this
                        // shape.
                        HashMap itemsByThreadId = new HashMap();
                        while (query.moveToNext()) {
                            // The id is read without a null check, so a null id is stored under
                            // HashMap's null key and is still passed to the loader.
                            String threadKey = query.getString(chatThreadIdIndex);
                            if (((ArrayList) itemsByThreadId.get(threadKey)) == null) {
                                itemsByThreadId.put(threadKey, new ArrayList());
                            }
                        }
                        // Rewinds before the bulk load; moveToFirst below would reposition the
                        // cursor on its own, so this mainly restores the cursor to its starting
                        // state.
                        query.moveToPosition(-1);
                        // A different loader from the message paths: fetchThreadItems fills these
                        // lists, read back below by thread id.
                        dao.fetchThreadItems(itemsByThreadId);
                        ThreadWithItems result = null;
                        // An empty cursor leaves result null; only the first row is mapped even
                        // when the query returns several.
                        if (query.moveToFirst()) {
                            // Strings follow the same rule as elsewhere, with a null cell giving a
                            // null field; the counts and flags below are read as primitives.
                            String chatThreadId = query.isNull(chatThreadIdIndex) ? null : query.getString(chatThreadIdIndex);
                            String termId = query.isNull(termIdIndex) ? null : query.getString(termIdIndex);
                            String classId = query.isNull(classIdIndex) ? null : query.getString(classIdIndex);
                            String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                            String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                            // attachment_count, the unread count, total participants and
                            // flagged_message are taken as plain ints, so the values come straight
                            // from the cell.
                            int attachmentCount = query.getInt(attachmentCountIndex);
                            String lastMessageContent = query.isNull(lastMessageContentIndex) ? null : query.getString(lastMessageContentIndex);
                            String lastMessageSendAt = query.isNull(lastMessageSendAtIndex) ? null : query.getString(lastMessageSendAtIndex);
                            boolean unreadMessages = query.getInt(unreadMessagesIndex) != 0;
                            int unreadMessagesCount = query.getInt(unreadMessagesCountIndex);
                            int totalParticipants = query.getInt(totalParticipantsIndex);
                            int flaggedMessage = query.getInt(flaggedMessageIndex);
                            // A nonzero flagged column sets the bit to 1 and a zero leaves it at
                            // 0; for example, a stored 3 gives true and a stored 0 gives false.
                            if (query.getInt(flaggedIndex) != 0) {
                                flaggedBit = 1;
                            }
                            boolean flagged = flaggedBit != 0;
                            String wardsJson = query.isNull(wardsIndex) ? null : query.getString(wardsIndex);
                            // The wards column is text that the DAO's second converter turns into
                            // a list, in the same way attachments are handled on the message
                            // paths.
                            List wards = dao.wardsConverter.toList(wardsJson);
                            String sentBy = query.isNull(sentByIndex) ? null : query.getString(sentByIndex);
                            String threadType = query.isNull(threadTypeIndex) ? null : query.getString(threadTypeIndex);
                            // Read as a long, so the read time comes from the cell value as
                            // stored.
                            long lastMessageReadAt = query.getLong(lastMessageReadAtIndex);
                            boolean showTranslateBanner = query.getInt(showTranslateBannerIndex) != 0;
                            String flagStatus = query.isNull(flagStatusIndex) ? null : query.getString(flagStatusIndex);
                            String resolutionType = query.isNull(resolutionTypeIndex) ? null : query.getString(resolutionTypeIndex);
                            // The key is read with getString to match how the first pass stored
                            // it, so a null id finds the entry under the null key.
                            ArrayList threadItems = (ArrayList) itemsByThreadId.get(query.getString(chatThreadIdIndex));
                            // Argument order must match the ChatThreadEntity constructor, with
                            // visibility last; a missing item list becomes an empty one, so the
                            // result never carries null items.
                            result = new ThreadWithItems(new ChatThreadEntity(chatThreadId, termId, classId, channel, title, attachmentCount, lastMessageContent, lastMessageSendAt, unreadMessages, unreadMessagesCount, totalParticipants, flaggedMessage, flagged, wards, sentBy, threadType, lastMessageReadAt, showTranslateBanner, flagStatus, resolutionType, query.isNull(visibilityIndex) ? null : query.getString(visibilityIndex)), threadItems == null ? new ArrayList() : threadItems);
                        }
                        // Marked successful only after the single result is built; with an empty
                        // cursor it is still marked and null is returned.
                        roomDatabase.setTransactionSuccessful();
                        return result;
                    } finally {
                        query.close();
                        // As in mode 0, the statement is released after one run, so this callable
                        // is single-use.
                        statement.release();
                    }
                } finally {
                    // Ends the transaction after the cursor is closed, whether mapping succeeded
                    // or threw.
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    /**
     * Called by the garbage collector when the callable is no longer reachable; for mode 1 this is
     * the only point where the statement is released.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.mode) {
            // Mode 1 never releases the statement in call, so releasing here lets the statement be
            // released once after any number of runs.
            case 1:
                this.statement.release();
                return;
            // Other modes already released the statement at the end of call, so only the
            // superclass finalize runs here and no second release happens.
            default:
                super.finalize();
                return;
        }
    }
}
