/*
 * Coroutine body that receives an integer badge count and shows it on the activity's navigation
 * badge. create stores the count on a fresh instance, invoke runs that instance at once, and
 * invokeSuspend pushes the value into the view.
 */
package app.language.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import com.branelor.app.main.activity.MainActivity;

public final class BadgeCountSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public int badgeCount;

    public BadgeCountSync(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BadgeCountSync badgeCountSync = new BadgeCountSync(this.activity, continuation);
        // The incoming value is accepted as any Number and narrowed with intValue, so a Long of 5
        // becomes badge count 5.
        badgeCountSync.badgeCount = ((Number) obj).intValue();
        return badgeCountSync;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BadgeCountSync badgeCountSync = (BadgeCountSync) create(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        badgeCountSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int i6 = this.badgeCount;
        // Updates a view directly, so the coroutine has to run on the main thread.
        this.activity.binding().navBadge.setBadgeCount(i6);
        return Unit.INSTANCE;
    }
}
