/*
 * Wraps the web sign-in screen as an activity-result contract. createIntent ignores its input and
 * opens WebLoginActivity, and parseResult turns that screen's reply into the sign-in code string.
 */
package app.display;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import com.braronor.deviceinfo.weblogin.WebLoginActivity;

import webclient.WebLoginViewClient;

/** Huawei ID sign-in in WebLoginActivity: no input; the result is the OAuth code, or null. */
public final class AuthResultContract extends ActivityResultContract<Object, String> {
    @Override
    public Intent createIntent(Context context, Object input) {
        return new Intent(context, WebLoginActivity.class);
    }

    @Override
    public String parseResult(int resultCode, Intent intent) {
        // A cancelled screen, or one that returned no data, yields null.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getStringExtra(WebLoginViewClient.EXTRA_CODE);
    }
}
