/*
 * Each class is a suspend lambda object that MainViewModel uses as a coroutine or collector body;
 * the continuation argument is accepted but not stored. Two of them write flow values into
 * sectionsLiveCopy, three call one of the view model's loaders, and three emit onto events. None
 * of them uses the scope it receives.
 */
package app.language.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/*
 * The coroutines MainViewModel launches. Like the view model's other loaders they only emit an
 * event; the collectors of MainViewModel.events do the work.
 */

/** Publishes each value of the classes flow as the sections. */
internal class ClassesChangeCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<Unit>?,
) : suspend (Any?) -> Unit {
    /**
     * This and SectionChangeCoroutine write the same property, so whichever flow emitted last
     * decides what it holds.
     */
    override suspend fun invoke(value: Any?) {
        viewModel.sectionsLiveCopy.value = value
    }
}

/** Publishes each value of the current-section flow as the sections. */
internal class SectionChangeCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<Unit>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        viewModel.sectionsLiveCopy.value = value
    }
}

internal class StartCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is ignored; the work is whatever loadStartupData does.
        viewModel.loadStartupData()
    }
}

internal class SettingsLoadCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadSettings()
    }
}

internal class ReloadCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Runs loadLanguage; as with the other loaders, the scope is not used.
        viewModel.loadLanguage()
    }
}

internal class DocumentUploadCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the fixed action object, so collectors of events tell this case apart by identity.
        viewModel.events.emit(DocumentUploadJob)
    }
}

internal class DocumentStreamCoroutine(
    private val viewModel: MainViewModel,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.events.emit(DocumentStreamJob)
    }
}

internal class StreamUploadCoroutine(
    private val viewModel: MainViewModel,
    private val value: Any?,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Emits the value exactly as given, null included, unlike the two coroutines above, which
        // emit fixed action objects.
        viewModel.events.emit(value)
    }
}
