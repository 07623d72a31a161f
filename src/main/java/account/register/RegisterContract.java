/*
 * Activity result contract that opens RegisterActivity with a Boolean input and turns the result
 * code into a Boolean.
 */
package account.register;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.braronor.deviceinfo.pro.account.register.RegisterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterContract extends ActivityResultContract {
    @Override
    public final Intent createIntent(Context context, Object input) {
        // The input is unboxed before the context check, so a null input throws
        // NullPointerException first.
        boolean booleanValue = ((Boolean) input).booleanValue();
        Intrinsics.checkNotNullParameter(context, "context");
        // The Boolean is stored under key.show_login_entrance.
        Intent putExtra = new Intent(context, RegisterActivity.class).putExtra("key.show_login_entrance", booleanValue);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(context, Register…OW_LOGIN_ENTRANCE, input)");
        return putExtra;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK, so any other code, cancel included, gives false; the returned
        // intent is not read.
        return Boolean.valueOf(resultCode == -1);
    }
}
