package app.chat.ui

/** The rows of the message options sheet that MessageOptionsClickListener reports. */
enum class MessageOption {
    MESSAGE_DETAILS, TRANSLATE, SHOW_ORIGINAL, COPY_TEXT, RESOLVE_FLAG, UNRESOLVE_FLAG, DELETE
}
