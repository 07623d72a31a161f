/*
 * Suspend lambda that turns a prepay result into a payment request. The WxpayData payload is
 * copied field by field into a PayReq and sent through the IWXAPI held by WxApiHolder, and a
 * rejected send posts start_wx_to_pay_fail to message. A missing payload or a failure is reported
 * through reportError1. invoke copies the wrapped value into a new instance via create and runs
 * invokeSuspend on it at once with Unit.
 */
package account.task;

import base.BaseViewModel;
import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.WxpayData;
import com.braronor.deviceinfp.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import kotlin.Result.Failure;
import core.ResultWrapper;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import app.wxapi.WxApiHolder;

public final class WxPrepayLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final AccountProViewModel viewModel;

    public WxPrepayLambda(AccountProViewModel accountProViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = accountProViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WxPrepayLambda wxPrepayLambda = new WxPrepayLambda(this.viewModel, continuation);
        wxPrepayLambda.result = obj;
        return wxPrepayLambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object obj3 = ((ResultWrapper) obj).value;
        Continuation continuation = (Continuation) obj2;
        WxPrepayLambda wxPrepayLambda = (WxPrepayLambda) create(new ResultWrapper(obj3), continuation);
        Unit unitValue = Unit.INSTANCE;
        wxPrepayLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Object obj2 = ((ResultWrapper) this.result).value;
        // A Result failure becomes a null ApiResult, which skips the payment branch and leaves the
        // failure to the check at the end.
        ApiResult apiResult = (ApiResult) (obj2 instanceof Failure ? null : obj2);
        AccountProViewModel accountProViewModel = this.viewModel;
        if (apiResult != null) {
            if (apiResult.getData() == null) {
                AccountProViewModel.reportError1(accountProViewModel, new NullPointerException("null data in result when prepay"));
            } else {
                WxpayData wxpayData = (WxpayData) apiResult.getData();
                WxApiHolder wxApiHolder = WxApiHolder.INSTANCE;
                // This would throw a NullPointerException naming payData on null; the branch above
                // already rules that out.
                Intrinsics.checkNotNullParameter(wxpayData, "payData");
                PayReq payReq = new PayReq();
                payReq.appId = "YOUR_WECHAT_APP_ID";
                payReq.partnerId = wxpayData.getPartnerId();
                payReq.prepayId = wxpayData.getPrepayId();
                payReq.packageValue = wxpayData.getPackageValue();
                payReq.nonceStr = wxpayData.getNonceStr();
                // PayReq takes the timestamp as a string, so whatever getTimestampBeiJing returns
                // is converted with String.valueOf; for example, 1234 becomes "1234".
                payReq.timeStamp = String.valueOf(wxpayData.getTimestampBeiJing());
                payReq.sign = wxpayData.getSign();
                IWXAPI iwxapi = wxApiHolder.wxApi;
                // An unset wxApi raises Kotlin's uninitialized-property exception, which escapes
                // this method instead of reaching reportError1.
                if (iwxapi == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("wxApi");
                    throw null;
                }
                // Only a false result from sendReq posts the failure message; a true result posts
                // nothing here.
                if (!iwxapi.sendReq(payReq)) {
                    accountProViewModel.message.postValue(BaseViewModel.getString(R.string.start_wx_to_pay_fail));
                }
            }
        }
        Throwable exception = ResultWrapper.exceptionOrNull(obj2);
        if (exception != null) {
            AccountProViewModel.reportError1(accountProViewModel, exception);
        }
        return Unit.INSTANCE;
    }
}
