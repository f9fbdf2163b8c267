package com.branelor.chat.ui

/** Keys of the "messages_list_fragment_key" result the message sheets send. */
object MessageOptionsBottomSheetLsDataKey {
    /**
     * These strings are the bundle keys. Sender and receiver must use the same value, so renaming
     * one breaks the result.
     */
    const val MESSAGE_OPTIONS_ACTION = "message_options_action"
    const val MESSAGE_ID = "message_id"
    const val MESSAGE_CONTENT = "message_content"
    const val FLAG_MESSAGE_ID = "flag_message_id"
    const val FLAG_REPORT_REASON = "flag_report_reason"
}
