/*
 * Declares the Retrofit endpoints for account work: fetching SKUs, requesting and checking
 * verification codes, registering, logging in, binding and unbinding sign-in methods, redeeming
 * codes, and reading, editing and deleting the user. Every call except getSkus posts form-encoded
 * fields. Each method takes a Kotlin Continuation as its last parameter, so Retrofit runs it as a
 * suspend call and delivers the parsed ApiResult through that continuation. Calls that act on an
 * existing account pass an ltoken field. Register, the three logins, resetPassword, verifyEmail
 * and requestVcodeForEmail send none.
 */
package account.api;

import com.braronor.deviceinfo.pro.account.Sku;
import com.braronor.deviceinfo.pro.account.mode.ApiResult;
import com.braronor.deviceinfo.pro.account.mode.BindHuaweiOrderResult;
import com.braronor.deviceinfo.pro.account.mode.LoginData;
import com.braronor.deviceinfo.pro.account.mode.RedeemResult;
import com.braronor.deviceinfo.pro.account.mode.User;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AccountApi {
    /**
     * A GET with no parameters, whose payload type is Sku inside ApiResult.
     */
    @GET("api/get_skus")
    Object getSkus(Continuation<? super ApiResult<Sku>> continuation);

    /**
     * Shares the api/get_vcode endpoint with requestVcodeForEmail and requestEmailVcode; the three
     * differ only in which fields they send, here ltoken and vtype with no email.
     */
    @FormUrlEncoded
    @POST("api/get_vcode")
    Object getVerifyCode(@Field("ltoken") String ltoken, @Field("vtype") int vtype, Continuation<? super ApiResult<?>> continuation);

    @FormUrlEncoded
    @POST("api/bind_wechat")
    Object bindWechat(@Field("ltoken") String ltoken, @Field("auth_code") String authCode, Continuation<? super ApiResult<User>> continuation);

    @FormUrlEncoded
    @POST("api/bind_huawei")
    Object bindHuawei(@Field("ltoken") String ltoken, @Field("auth_code") String authCode, Continuation<? super ApiResult<User>> continuation);

    @FormUrlEncoded
    @POST("api/bind_huawei_order")
    Object bindHuaweiOrder(@Field("ltoken") String ltoken, @Field("order_token") String orderToken, Continuation<? super ApiResult<BindHuaweiOrderResult>> continuation);

    @FormUrlEncoded
    @POST("api/redeem")
    Object redeem(@Field("ltoken") String ltoken, @Field("code") String code, Continuation<? super ApiResult<RedeemResult>> continuation);

    /**
     * Sends an original code (vcode_ori) and a new code (vcode_new) together with the new email
     * and the password, all in one form.
     */
    @FormUrlEncoded
    @POST("api/bind_email")
    Object bindEmail(@Field("ltoken") String ltoken, @Field("vcode_ori") String originalVcode, @Field("email") String email, @Field("vcode_new") String newVcode, @Field("password") String password, Continuation<? super ApiResult<User>> continuation);

    @FormUrlEncoded
    @POST("api/register")
    Object register(@Field("email") String email, @Field("vcode") String vcode, @Field("password") String password, @Field("rtype") int rtype, Continuation<? super ApiResult<LoginData>> continuation);

    /**
     * Three methods post to api/login, each with a different set of fields plus an ltype value
     * that the caller must pass to match.
     */
    @FormUrlEncoded
    @POST("api/login")
    Object loginWithPassword(@Field("email") String email, @Field("password") String password, @Field("ltype") int ltype, Continuation<? super ApiResult<LoginData>> continuation);

    @FormUrlEncoded
    @POST("api/login")
    Object loginWithAuthCode(@Field("auth_code") String authCode, @Field("ltype") int ltype, Continuation<? super ApiResult<LoginData>> continuation);

    /**
     * Sends exactly the same fields as loginWithAuthCode, so on the wire only the ltype value the
     * caller passes separates the two.
     */
    @FormUrlEncoded
    @POST("api/login")
    Object loginWithWechatCode(@Field("auth_code") String authCode, @Field("ltype") int ltype, Continuation<? super ApiResult<LoginData>> continuation);

    @FormUrlEncoded
    @POST("api/edit_userinfo")
    Object editUserInfo(@Field("ltoken") String ltoken, @Field("nickname") String nickname, Continuation<? super ApiResult<User>> continuation);

    /**
     * The payload type is left unbound here, as in the code, reset and verify calls.
     */
    @FormUrlEncoded
    @POST("api/delete_account")
    Object deleteAccount(@Field("ltoken") String ltoken, Continuation<? super ApiResult<?>> continuation);

    @FormUrlEncoded
    @POST("api/userinfo")
    Object getUserInfo(@Field("ltoken") String ltoken, @Field("sync_order") int syncOrder, Continuation<? super ApiResult<User>> continuation);

    @FormUrlEncoded
    @POST("api/user_info_after_wxpay")
    Object getUserInfoAfterWxpay(@Field("ltoken") String ltoken, @Field("prepay_id") String prepayId, Continuation<? super ApiResult<User>> continuation);

    @FormUrlEncoded
    @POST("api/resetpwd")
    Object resetPassword(@Field("email") String email, @Field("vcode") String vcode, @Field("password") String password, Continuation<? super ApiResult<?>> continuation);

    @FormUrlEncoded
    @POST("api/verify_email")
    Object verifyEmail(@Field("email") String email, @Field("vcode") String vcode, @Field("vtype") int vtype, Continuation<? super ApiResult<?>> continuation);

    @FormUrlEncoded
    @POST("api/unbind_wechat")
    Object unbindWechat(@Field("ltoken") String ltoken, Continuation<? super ApiResult<User>> continuation);

    @FormUrlEncoded
    @POST("api/unbind_huawei")
    Object unbindHuawei(@Field("ltoken") String ltoken, Continuation<? super ApiResult<User>> continuation);

    /**
     * Unlike getVerifyCode, this sends an email address and no account token.
     */
    @FormUrlEncoded
    @POST("api/get_vcode")
    Object requestVcodeForEmail(@Field("email") String email, @Field("vtype") int vtype, Continuation<? super ApiResult<?>> continuation);

    /**
     * Sends both ltoken and email to the shared get_vcode endpoint.
     */
    @FormUrlEncoded
    @POST("api/get_vcode")
    Object requestEmailVcode(@Field("ltoken") String ltoken, @Field("email") String email, @Field("vtype") int vtype, Continuation<? super ApiResult<?>> continuation);
}
