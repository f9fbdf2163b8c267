/*
 * Saved state for a suspended call to MainViewModel.updateSelectedGroups. Its fields keep the loop
 * iterator, current elements and result across suspension points, and invokeSuspend re-enters that
 * method with this object.
 */
package app.language.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import java.util.Iterator;

public final class ListLoadContinuation extends ContinuationImpl {
    public MainViewModel activity;
    public final MainViewModel host;
    public Iterator iterator;
    public Object item;
    public Object element;
    public int label;
    public Object result;

    public ListLoadContinuation(MainViewModel mainViewModel, Continuation continuation) {
        super(continuation);
        this.host = mainViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.host.updateSelectedGroups(null, null, false, this);
    }
}
