/*
 * Declares one form-encoded POST to api/wxpay that sends the account token and a numeric SKU id,
 * and returns WxpayData inside ApiResult through a coroutine continuation.
 */
package account.api;

import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.WxpayData;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WxpayApi {
    @FormUrlEncoded
    @POST("api/wxpay")
    Object requestWxpay(
            @Field("ltoken") String ltoken,
            @Field("sku_id") long skuId,
            Continuation<? super ApiResult<WxpayData>> continuation);
}
