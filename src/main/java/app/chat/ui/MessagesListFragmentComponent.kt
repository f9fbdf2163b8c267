package app.chat.ui

import com.branelor.chat.ui.MessagesListFragment

/** Hilt's MessagesListFragment_GeneratedInjector: the inbox has no injected fields. */
interface MessagesListFragmentComponent {
    /**
     * Hilt calls this for the inbox fragment; with no fields there is nothing to set.
     */
    fun injectMessagesListFragment(fragment: MessagesListFragment)
}
