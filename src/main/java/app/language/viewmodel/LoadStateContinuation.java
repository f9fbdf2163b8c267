package app.language.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for a suspended call to ViewModelFlowCollector.emit on the load path.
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
        // Setting the sign bit marks this as a resumed call, so emit reuses this object instead
        // of wrapping it again.
        this.label |= Integer.MIN_VALUE;
        return this.host.emit(null, this);
    }
}
