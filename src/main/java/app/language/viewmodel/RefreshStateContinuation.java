package app.language.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for a suspended call to ViewModelFlowCollector.emit on the refresh path.
 */
public final class RefreshStateContinuation extends ContinuationImpl {
    public final ViewModelFlowCollector host;
    public Object result;
    public int label;

    public RefreshStateContinuation(ViewModelFlowCollector viewModelFlowCollector, Continuation continuation) {
        super(continuation);
        this.host = viewModelFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, so emit continues from the saved label and does not
        // allocate a fresh continuation.
        this.label |= Integer.MIN_VALUE;
        return this.host.emit(null, this);
    }
}
