/*
 * Holds the suspended state of the repository's class settings load: its resume label and the last
 * result. On resume it calls loadClassSettings again with itself and a null class id, so
 * resumption cannot depend on that argument.
 */
package app.classes.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadSettingsContinuation extends ContinuationImpl {

    public int labelIndex;
    public Object result;
    public final ClassesRepository repository;

    public LoadSettingsContinuation(final ClassesRepository repository, final Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells the suspend function that this call resumes an earlier one.
        this.labelIndex |= Integer.MIN_VALUE;
        return this.repository.loadClassSettings(null, this);
    }
}
