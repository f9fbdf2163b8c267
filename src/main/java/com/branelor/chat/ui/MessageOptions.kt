package com.branelor.chat.ui

/**
 * What the message options sheet asks for: report (FLAG), send the report (REPORT), translate,
 * delete, or take back the user's flag (REMOVE_FLAG).
 */
enum class MessageOptions {
    /**
     * Declaration order fixes the ordinals: FLAG is 0 and REMOVE_FLAG is 4.
     */
    FLAG, REPORT, TRANSLATE, DELETE, REMOVE_FLAG
}
