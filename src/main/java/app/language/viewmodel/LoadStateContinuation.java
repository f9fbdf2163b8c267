package app.language.viewmodel;

import coroutines.Continuation;
import internal.ContinuationImpl;

/**
 * State holder for a suspended call to ViewModelFlowCollector.collect on the load path.
 */
public final class LoadStateContinuation extends ContinuationImpl {
    public final ViewModelFlowCollector host;
    public Object result;
    public int label;

    public LoadStateContinuation(ViewModelFlowCollector viewModelFlowCollector, Continuation continuation) {
        super(continuation);
        this.host = viewModelFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, so collect reuses this object instead
        // of wrapping it again.
        this.label |= Integer.MIN_VALUE;
        return this.host.collect(null, this);
    }
}
