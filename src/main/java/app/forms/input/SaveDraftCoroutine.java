package app.forms.input;

import lang.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import internal.SuspendLambda;
import functions.Function2;
import util.CoroutineUtils;
import formdata.Draft;
import java.util.HashMap;
import async.CoroutineScope;

/**
 * Stores a draft under its own key and replaces any earlier draft for that key.
 */
public final class SaveDraftCoroutine extends SuspendLambda implements Function2 {
    public final Draft draft;
    public final RoomsSection draftStore;

    public SaveDraftCoroutine(RoomsSection roomsSection, Draft draft, Continuation continuation) {
        super(2, continuation);
        this.draftStore = roomsSection;
        this.draft = draft;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveDraftCoroutine(this.draftStore, this.draft, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveDraftCoroutine saveDraftCoroutine = (SaveDraftCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveDraftCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        RoomsSection roomsSection = this.draftStore;
        HashMap hashMap = roomsSection.drafts;
        Draft draft = this.draft;
        // Removes the old entry first, so the put below always creates a fresh entry for the key.
        if (hashMap.containsKey(draft.key)) {
            roomsSection.drafts.remove(draft.key);
        }
        roomsSection.drafts.put(draft.key, draft);
        return Unit.INSTANCE;
    }
}
