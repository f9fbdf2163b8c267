/*
 * Navigates back from the terms-of-use screen when a collected Resource carries true as its data.
 * The fragment's NavController is looked up on each value and navigateUp is called on it; a null
 * resource, null data or false leaves the screen in place.
 */
package app.auth;

import com.branelor.auth.login.ui.TermsOfUseFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import resource.Resource;
import util.BoolUtils;

public final class TermsOfUseSignalCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Resource whose data is read as a Boolean; may be null.
     */
    public Object value;
    public final TermsOfUseFragment fragment;

    public TermsOfUseSignalCollector(TermsOfUseFragment termsOfUseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = termsOfUseFragment;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        TermsOfUseSignalCollector termsOfUseSignalCollector = new TermsOfUseSignalCollector(this.fragment, continuation);
        termsOfUseSignalCollector.value = value;
        return termsOfUseSignalCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Resource resourceBoolean = (Resource) this.value;
        // Example: a resource with data true navigates up; data false or null, or a null resource,
        // does nothing. Data of another type would fail the Boolean cast.
        if (BoolUtils.isTrue(resourceBoolean != null ? (Boolean) resourceBoolean.getData() : null)) {
            // findNavController throws IllegalStateException if no NavController can be found for
            // the fragment.
            androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).navigateUp();
        }
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        TermsOfUseSignalCollector termsOfUseSignalCollector = (TermsOfUseSignalCollector) create((Resource) value, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        termsOfUseSignalCollector.invokeSuspend(unit);
        return unit;
    }
}
