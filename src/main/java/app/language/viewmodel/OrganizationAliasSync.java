/*
 * Coroutine body that takes an ItemWithId value and writes its organization's alias into the
 * activity's organization alias text view. create stores the value on a fresh instance, and invoke
 * runs it straight away.
 */
package app.language.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import model.ItemWithId;
import kotlin.ResultKt;
import kotlin.Unit;
import com.branelor.app.main.activity.MainActivity;

public final class OrganizationAliasSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public Object state;

    public OrganizationAliasSync(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrganizationAliasSync organizationAliasSync = new OrganizationAliasSync(this.activity, continuation);
        // state is kept as Object and cast to ItemWithId when used, so a value of another type
        // fails with ClassCastException.
        organizationAliasSync.state = obj;
        return organizationAliasSync;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrganizationAliasSync organizationAliasSync = (OrganizationAliasSync) create((ItemWithId) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        organizationAliasSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The alias replaces whatever text the view showed before; TextView treats a null alias as
        // empty text.
        this.activity.binding().organizationAliasView.setText(((ItemWithId) this.state).organization.alias);
        return Unit.INSTANCE;
    }
}
