package app.wxapi;

import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Single shared holder; wxApi must be assigned before any intent is handled.
 */
public final class WxApiHolder {
    public static final WxApiHolder INSTANCE = new WxApiHolder();

    public IWXAPI wxApi;

    public final void handleIntent(Intent intent, IWXAPIEventHandler handler){
        Intrinsics.checkNotNullParameter(intent,"intent");
        Intrinsics.checkNotNullParameter(handler,"handler");
        IWXAPI api = wxApi;
        if (api != null) {
            api.handleIntent(intent, handler);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("wxApi");
            throw null;
        }
    }

    /** The app's WeChat Open Platform id (the same id the pay requests name). */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /** Creates the WeChat API object and registers the app with WeChat; run once at the app's start. */
    public final void init(android.content.Context context) {
        IWXAPI api = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
        wxApi = api;
    }
}
