package app.wxapi;

import android.content.Intent;

import com.bumptech.glide.c_2;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Single shared holder; wxApi must be assigned before any intent is handled.
 */
public final class WxApiHolder {
    public static final WxApiHolder INSTANCE = new WxApiHolder();

    public IWXAPI wxApi;

    public final void handleIntent(Intent intent, IWXAPIEventHandler handler){
        c_2.m(intent,"intent");
        c_2.m(handler,"handler");
        IWXAPI api = wxApi;
        if (api != null) {
            api.handleIntent(intent, handler);
        } else {
            c_2.U("wxApi");
            throw null;
        }
    }
}
