package app.language.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * State holder for a suspended call to ViewModelFlowCollector.emit on the save path.
 */
public final class SaveStateContinuation extends ContinuationImpl {
    public final ViewModelFlowCollector host;
    public Object result;
    public int label;

    public SaveStateContinuation(ViewModelFlowCollector viewModelFlowCollector, Continuation continuation) {
        super(continuation);
        this.host = viewModelFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells emit it is being resumed, so it picks up this continuation rather
        // than making a new one.
        this.label |= Integer.MIN_VALUE;
        return this.host.emit(null, this);
    }
}
