/*
 * Coroutine body that appends one NavSection to the sections-to-navigate list in a MainViewModel's
 * rooms UI state. It reads the current state from the state flow and builds a copy with the item
 * at the end and every other field carried over. It publishes that copy with a compare-and-set
 * retry loop.
 */
package app.language.viewmodel;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import java.util.ArrayList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class AddItemToListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavSection item;
    public final MainViewModel viewModel;

    public AddItemToListCoroutine(MainViewModel mainViewModel, NavSection navSection, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
        this.item = navSection;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AddItemToListCoroutine(this.viewModel, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddItemToListCoroutine addItemToListCoroutine = (AddItemToListCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        addItemToListCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MainViewModel mainViewModel = this.viewModel;
        MutableStateFlow stateFlow = mainViewModel.roomsState();
        Object value;
        RoomsUiState roomsUiState;
        MutableStateFlow stateFlowImpl;
        ArrayList list;
        // The loop repeats until compareAndSet succeeds. If another writer changed the state
        // between getValue and the swap, the comparison fails and the append is redone on the
        // newer state, so that update is not lost.
        do {
            stateFlowImpl = stateFlow;
            value = stateFlowImpl.getValue();
            roomsUiState = (RoomsUiState) value;
            // The list is copied before adding, so the current state's list is left as it was. For
            // example, sections [A, B] plus item C gives [A, B, C] in the new state while the old
            // state still holds [A, B].
            list = new ArrayList(roomsUiState.getSectionsToNavigate());
            list.add(this.item);
        } while (!stateFlowImpl.compareAndSet(value, roomsUiState.copy(roomsUiState.getHasMediaFeature(), roomsUiState.getHasRoomsFeature(), roomsUiState.getFeaturesLoaded(), roomsUiState.getCurrentProduct(), roomsUiState.getShowTranslationsPicker(), CollectionsKt.toList(list), roomsUiState.isTeamsSignedIn())));
        return Unit.INSTANCE;
    }
}
