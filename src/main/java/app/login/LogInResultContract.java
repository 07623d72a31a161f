/*
 * Activity result contract for LogInActivity. createIntent turns a Boolean input into the
 * show_register_entrance extra, and parseResult reads LoginData back from the result intent.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.activity.result.contract.ActivityResultContract;

import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfo.pro.account.mode.LoginData;

import app.listener.FeatureFlags;
import kotlin.jvm.internal.Intrinsics;


public final class LogInResultContract extends ActivityResultContract {

    @Override // androidx.activity.result.contract.ActivityResultContract
    public final Object parseResult(int i, Intent intent) {
        LoginData loginData;
        // -1 is Activity.RESULT_OK. Any other code, such as a cancel, or a missing intent yields
        // null.
        if (i != -1 || intent == null) {
            loginData = null;
        } else {
            DeviceInfoApp deviceInfoApp = DeviceInfoApp.instance;
            // The typed getParcelableExtra overload exists only from API 33, so older versions use
            // the untyped call and a cast.
            loginData = FeatureFlags.atLeastT ?
                (LoginData) intent.getParcelableExtra("key.login_data", LoginData.class) :
                (LoginData) intent.getParcelableExtra("key.login_data");
        }
        return loginData;
    }

    @Override // androidx.activity.result.contract.ActivityResultContract
    public final Intent createIntent(Context context, Object obj) {
        // A null input throws when it is unboxed.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Intrinsics.checkNotNullParameter(context, "context");
        Intent putExtra = new Intent(context, LogInActivity.class).putExtra("key.show_register_entrance", booleanValue);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, LogInAct\u2026REGISTER_ENTRANCE, input)");
        return putExtra;
    }
}
