/*
 * Flow error handler for AccountProViewModel whose state field picks one of five report methods:
 * states 0 to 3 map to reportError0 to reportError3, and any other value maps to reportError4.
 * invoke takes a collector, a throwable and a continuation, ignores the collector and hands the
 * rest to invokeWithError. That method builds a new instance with the same state, stores the
 * throwable in error and runs invokeSuspend at once with Unit. Nothing suspends, so the report
 * happens before invoke returns Unit.
 */
package account.task;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class ErrorReportLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set only on the copy built by invokeWithError; the instance that receives invoke keeps it
     * null.
     */
    public Throwable error;
    /**
     * Fixed at construction; any value outside 0 to 3 falls through every switch to the default
     * branch.
     */
    public final int state;
    public final AccountProViewModel viewModel;

    public ErrorReportLambda(AccountProViewModel accountProViewModel, Continuation continuation, int i) {
        super(3, continuation);
        this.state = i;
        this.viewModel = accountProViewModel;
    }

    public final Object invokeWithError(Throwable th, Continuation continuation) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.state;
        AccountProViewModel accountProViewModel = this.viewModel;
        // The copy's state is the literal of its branch, so a state of 7 yields a copy with state
        // 4, which invokeSuspend then sends to reportError4.
        switch (i) {
            case 0:
                ErrorReportLambda errorReportLambda = new ErrorReportLambda(accountProViewModel, continuation, 0);
                errorReportLambda.error = th;
                errorReportLambda.invokeSuspend(unitValue);
                return unitValue;
            case 1:
                ErrorReportLambda errorReportLambda2 = new ErrorReportLambda(accountProViewModel, continuation, 1);
                errorReportLambda2.error = th;
                errorReportLambda2.invokeSuspend(unitValue);
                return unitValue;
            case 2:
                ErrorReportLambda errorReportLambda3 = new ErrorReportLambda(accountProViewModel, continuation, 2);
                errorReportLambda3.error = th;
                errorReportLambda3.invokeSuspend(unitValue);
                return unitValue;
            case 3:
                ErrorReportLambda errorReportLambda4 = new ErrorReportLambda(accountProViewModel, continuation, 3);
                errorReportLambda4.error = th;
                errorReportLambda4.invokeSuspend(unitValue);
                return unitValue;
            default:
                ErrorReportLambda errorReportLambda5 = new ErrorReportLambda(accountProViewModel, continuation, 4);
                errorReportLambda5.error = th;
                errorReportLambda5.invokeSuspend(unitValue);
                return unitValue;
        }
    }

    @Override // functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Every branch does the same work; the cast to FlowCollector is the only use made of the
        // first argument.
        switch (this.state) {
            case 0:
                FlowCollector flowCollector = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
            case 1:
                FlowCollector flowCollector2 = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
            case 2:
                FlowCollector flowCollector3 = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
            case 3:
                FlowCollector flowCollector4 = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
            default:
                FlowCollector flowCollector5 = (FlowCollector) obj;
                return invokeWithError((Throwable) obj2, (Continuation) obj3);
        }
    }

    // state selects which error handler of the view model receives the error
    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.state;
        AccountProViewModel accountProViewModel = this.viewModel;
        switch (i) {
            case 0:
                // obj is Unit here, which is not a Result failure, so throwOnFailure passes
                // without throwing.
                ResultKt.throwOnFailure(obj);
                AccountProViewModel.reportError0(accountProViewModel, this.error);
                return unitValue;
            case 1:
                ResultKt.throwOnFailure(obj);
                AccountProViewModel.reportError1(accountProViewModel, this.error);
                return unitValue;
            case 2:
                ResultKt.throwOnFailure(obj);
                AccountProViewModel.reportError2(accountProViewModel, this.error);
                return unitValue;
            case 3:
                ResultKt.throwOnFailure(obj);
                AccountProViewModel.reportError3(accountProViewModel, this.error);
                return unitValue;
            default:
                ResultKt.throwOnFailure(obj);
                AccountProViewModel.reportError4(accountProViewModel, this.error);
                return unitValue;
        }
    }
}
