/*
 * Coroutine body that stores a Draft in a RoomsSection's drafts map under the draft's own key,
 * replacing any earlier draft for that key. It follows the same create, invoke and invokeSuspend
 * pattern as the removal coroutine. invoke builds a copy with the given continuation and runs it
 * straight through, since the body never suspends.
 */
package app.forms.input;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import formdata.Draft;
import java.util.HashMap;
import kotlinx.coroutines.CoroutineScope;

public final class SaveDraftCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // A failure result passed on resume is rethrown here, so no map change happens in that
        // case.
        ResultKt.throwOnFailure(obj);
        RoomsSection roomsSection = this.draftStore;
        HashMap hashMap = roomsSection.drafts;
        Draft draft = this.draft;
        // An existing entry is removed first and the new one is put after it. The net result
        // matches a single put, so the map ends with one draft per key.
        if (hashMap.containsKey(draft.key)) {
            roomsSection.drafts.remove(draft.key);
        }
        roomsSection.drafts.put(draft.key, draft);
        return Unit.INSTANCE;
    }
}
