/*
 * Coroutine body that deletes one entry, by key, from the drafts map of a RoomsSection. create
 * builds a fresh copy bound to the same store and key, invoke runs that copy at once, and
 * invokeSuspend performs the removal without ever suspending.
 */
package app.forms.input;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

public final class RemoveDraftCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsSection draftStore;
    public final String key;

    public RemoveDraftCoroutine(RoomsSection roomsSection, String str, Continuation continuation) {
        super(2, continuation);
        this.draftStore = roomsSection;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoveDraftCoroutine(this.draftStore, this.key, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RemoveDraftCoroutine removeDraftCoroutine = (RemoveDraftCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        removeDraftCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before the map is touched.
        ResultKt.throwOnFailure(obj);
        // HashMap.remove on an absent key does nothing, so removing a field that was never saved
        // leaves the map unchanged.
        this.draftStore.drafts.remove(this.key);
        return Unit.INSTANCE;
    }
}
