package app.streams

import announcements.PendingPost
suspend fun StreamViewModel.translatePost(pendingPost: PendingPost) {
    postChannel.emit(PostStateAction(pendingPost))
    // A second call while translating, or once a translation exists, only flips isTranslating, so
    // the view toggles between original and translated text without another request.
    if (pendingPost.isTranslating || pendingPost.translation.isNotEmpty()) {
        pendingPost.isTranslating = !pendingPost.isTranslating
        postChannel.emit(PostUpdateAction(pendingPost))
        return
    }
    when (val result =
        translatePostUseCase.translate(pendingPost.id())) {
        is TranslationSuccess -> {
            pendingPost.translation = result.translation.text
            pendingPost.title = result.translation.title
            pendingPost.isTranslating = !pendingPost.isTranslating
            postChannel.emit(PostUpdateAction(pendingPost))
        }

        is TranslationFailure -> {
            // On failure isTranslating stays unchanged and no translation is stored, so the next
            // call retries.
            postChannel.emit(Failure(pendingPost, result.error))
        }
    }
}
