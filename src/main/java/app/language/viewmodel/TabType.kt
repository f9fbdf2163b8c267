package app.language.viewmodel

/**
 * The tab of a class: its chat, its classwork or its stream.
 */
enum class TabType {
    /**
     * Declaration order sets each constant's ordinal. Reordering changes anything derived from it.
     */
    CHAT,
    CLASSWORK,
    STREAM,
}
