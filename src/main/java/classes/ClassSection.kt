package classes

import app.language.viewmodel.TabType

/** The sections of a class a deep link opens: the class's tabs. */
object ClassSection {
    /**
     * Aliases of the tab types, so a deep link section and a tab compare equal.
     */
    val CLASSWORK = TabType.CLASSWORK
    val MESSAGES = TabType.CHAT
    val STREAMS = TabType.STREAM
}
