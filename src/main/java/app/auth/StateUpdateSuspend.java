/*
 * Applies one of three locale events to the translations onboarding state held by a
 * DefaultLocaleStateProvider. caseIndex picks the event: 0 for UserLocaleReceivedEvent, 1 for
 * AppLocaleReceived, anything else for LanguageSelectedEvent. invoke builds a fresh instance with
 * the event and callback, then runs invokeSuspend at once; that reads the provider's current
 * state, copies it with the event's locale in place, and hands the copy to the callback instead of
 * writing the store itself.
 */
package app.auth;

import java.util.Locale;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class StateUpdateSuspend extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Receives the updated state copy; set by invoke before invokeSuspend runs.
     */
    public Function1 onUpdate;
    /**
     * The event being applied, cast according to caseIndex.
     */
    public Object state;
    /**
     * Selects the event type in both invoke and invokeSuspend, so the event passed must match it
     * or the cast throws ClassCastException.
     */
    public final int caseIndex;
    public final DefaultLocaleStateProvider owner;

    public StateUpdateSuspend(DefaultLocaleStateProvider defaultLocaleStateProvider, Continuation continuation, int caseIndex) {
        super(3, continuation);
        this.caseIndex = caseIndex;
        this.owner = defaultLocaleStateProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        // Each branch reads the store's current value at call time, so the copy starts from
        // whatever state the flow holds at that moment.
        int i = this.caseIndex;
        DefaultLocaleStateProvider provider = this.owner;
        switch (i) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                UserLocaleReceivedEvent userLocaleReceivedEvent = (UserLocaleReceivedEvent) this.state;
                Function1 callback = this.onUpdate;
                TranslationsOnboardingState translationsOnboardingState = (TranslationsOnboardingState) provider.store.flow.getValue();
                // Example: state (user en, app fr, selected de, visible true) with an event locale
                // of es becomes (es, fr, es, true).
                Locale locale = userLocaleReceivedEvent.getUserLocale();
                // Both the user and the selected locale slots take the user locale.
                callback.invoke(translationsOnboardingState.copy(locale, translationsOnboardingState.getAppLocale(), locale, translationsOnboardingState.isVisible()));
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                AppLocaleReceived appLocaleReceived = (AppLocaleReceived) this.state;
                Function1 callback2 = this.onUpdate;
                TranslationsOnboardingState translationsOnboardingState2 = (TranslationsOnboardingState) provider.store.flow.getValue();
                // Only the app locale slot is set here.
                callback2.invoke(translationsOnboardingState2.copy(translationsOnboardingState2.getUserLocale(), appLocaleReceived.getAppLocale(), translationsOnboardingState2.getSelectedLocale(), translationsOnboardingState2.isVisible()));
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                LanguageSelectedEvent languageSelectedEvent = (LanguageSelectedEvent) this.state;
                Function1 callback3 = this.onUpdate;
                // Example: (user A, app B, selected C, visible false) with selected language D
                // becomes (A, B, D, false); isVisible is carried over unchanged in all three
                // branches.
                TranslationsOnboardingState translationsOnboardingState3 = (TranslationsOnboardingState) provider.store.flow.getValue();
                // Only the selected language slot is set here.
                callback3.invoke(translationsOnboardingState3.copy(translationsOnboardingState3.getUserLocale(), translationsOnboardingState3.getAppLocale(), languageSelectedEvent.getLanguage(), translationsOnboardingState3.isVisible()));
                return unit;
        }
    }

    /**
     * The new instance gets a literal index rather than this.caseIndex, with the same effect: any
     * index other than 0 or 1 maps to 2, which invokeSuspend also treats as the default branch.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object event, Object callback, Object completion) {
        Unit unit = Unit.INSTANCE;
        int i = this.caseIndex;
        DefaultLocaleStateProvider defaultLocaleStateProvider = this.owner;
        switch (i) {
            case 0:
                UserLocaleReceivedEvent userLocaleReceivedEvent = (UserLocaleReceivedEvent) event;
                StateUpdateSuspend stateUpdateSuspend = new StateUpdateSuspend(defaultLocaleStateProvider, (Continuation) completion, 0);
                stateUpdateSuspend.state = userLocaleReceivedEvent;
                stateUpdateSuspend.onUpdate = (Function1) callback;
                // invokeSuspend is called directly with Unit, so throwOnFailure never fires and
                // the callback runs before invoke returns.
                stateUpdateSuspend.invokeSuspend(unit);
                return unit;
            case 1:
                AppLocaleReceived appLocaleReceived = (AppLocaleReceived) event;
                StateUpdateSuspend stateUpdateSuspend2 = new StateUpdateSuspend(defaultLocaleStateProvider, (Continuation) completion, 1);
                stateUpdateSuspend2.state = appLocaleReceived;
                stateUpdateSuspend2.onUpdate = (Function1) callback;
                stateUpdateSuspend2.invokeSuspend(unit);
                return unit;
            default:
                LanguageSelectedEvent languageSelectedEvent = (LanguageSelectedEvent) event;
                StateUpdateSuspend stateUpdateSuspend3 = new StateUpdateSuspend(defaultLocaleStateProvider, (Continuation) completion, 2);
                stateUpdateSuspend3.state = languageSelectedEvent;
                stateUpdateSuspend3.onUpdate = (Function1) callback;
                stateUpdateSuspend3.invokeSuspend(unit);
                return unit;
        }
    }
}
