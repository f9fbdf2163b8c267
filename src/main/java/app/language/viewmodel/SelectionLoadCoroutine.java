/*
 * Coroutine body that turns a Selection into a NavSection and records it on a MainViewModel.
 * AttachmentMapper.mapSection derives the section from the selection and the view model's saved
 * state. The result becomes the selected section, and a non-null result is also appended to the
 * navigation list by launching AddItemToListCoroutine in the view model scope.
 */
package app.language.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import rooms.Selection;
import mapper.AttachmentMapper;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SelectionLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object selection;
    public final MainViewModel viewModel;

    public SelectionLoadCoroutine(MainViewModel mainViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SelectionLoadCoroutine roomsCoroutine = new SelectionLoadCoroutine(this.viewModel, continuation);
        roomsCoroutine.selection = obj;
        return roomsCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SelectionLoadCoroutine roomsCoroutine = (SelectionLoadCoroutine) create((Selection) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        roomsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Selection selection = (Selection) this.selection;
        MainViewModel mainViewModel = this.viewModel;
        NavSection mapSection = AttachmentMapper.mapSection(selection, mainViewModel.savedState);
        // This is set before the null check, so a selection that maps to null clears the selected
        // section instead of keeping the previous one.
        mainViewModel.selectedSection.setValue(mapSection);
        if (mapSection != null) {
            // The append runs as a separate coroutine, so this body returns before the list is
            // updated. The child is tied to the view model scope and is cancelled with it.
            BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddItemToListCoroutine(mainViewModel, mapSection, null));
        }
        return Unit.INSTANCE;
    }
}
