package app.forms.input

import formdata.Draft
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The form's text drafts, in memory by field key: [put] and [remove] run SaveDraftCoroutine and
 * RemoveDraftCoroutine in [scope].
 */
class RoomsSection(private val scope: CoroutineScope) {
    /**
     * A plain HashMap without synchronization, which the coroutines launched in scope read and
     * write.
     */
    @JvmField val drafts = HashMap<String, Draft>()

    @Suppress("UNCHECKED_CAST")
    fun put(draft: Draft) {
        // The cast makes the coroutine object the launch block. put returns before the draft is
        // saved.
        scope.launch(block = SaveDraftCoroutine(this, draft, null) as suspend CoroutineScope.() -> Unit)
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(key: String) {
        // This returns at once, and the draft disappears only when the coroutine runs.
        scope.launch(block = RemoveDraftCoroutine(this, key, null) as suspend CoroutineScope.() -> Unit)
    }
}

/** What a field's text watcher keeps its drafts in. */
class DraftHolder(@JvmField val draftStore: RoomsSection)
