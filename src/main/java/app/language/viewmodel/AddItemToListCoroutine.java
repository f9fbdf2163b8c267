package app.language.viewmodel;

import lang.Unit;
import collections.CollectionsKt;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import internal.SuspendLambda;
import functions.Function2;
import util.CoroutineUtils;
import java.util.ArrayList;
import async.CoroutineScope;
import flow.MutableStateFlow;
import flow.StateFlowImpl;

/**
 * Appends one NavSection to the sectionsToNavigate list held in the rooms state flow.
 */
public final class AddItemToListCoroutine extends SuspendLambda implements Function2 {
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
        CoroutineUtils.throwOnFailure(obj);
        MainViewModel mainViewModel = this.viewModel;
        MutableStateFlow stateFlow = mainViewModel.roomsState();
        Object value;
        RoomsUiState roomsUiState;
        StateFlowImpl stateFlowImpl;
        // Read-copy-compare loop: if another writer changes the state between the read and
        // compareAndSet, the list is rebuilt from the new value, so no concurrent append is lost.
        do {
            stateFlowImpl = (StateFlowImpl) stateFlow;
            value = stateFlowImpl.getValue();
            roomsUiState = (RoomsUiState) value;
            // Copies the list, because the list held in the current state must not be mutated in
            // place.
            ArrayList list = CollectionsKt.toMutableList(roomsUiState.sectionsToNavigate);
            list.add(this.item);
        } while (!stateFlowImpl.compareAndSet(value, RoomsUiState.copy$default(roomsUiState, false, false, false, null, false, CollectionsKt.toList(list), 31)));
        return Unit.INSTANCE;
    }
}
