/*
 * One listener class serves the rows of the account screen, the row picked by kind; the
 * two-argument constructor passes kind -1, which falls to the default branch and opens the
 * nickname dialog. Bind rows check the user's account at click time: an existing link is unbound
 * through the view model, a missing one starts the bind flow.
 */
package account.task;

import android.content.Intent;
import android.view.View;

import com.braronor.deviceinfo.pro.account.AccountActivity;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfo.pro.account.register.ResetPwdActivity;
import com.braronor.deviceinfp.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.redeem.RedeemCodeDialog;
import app.wxapi.WxApiHolder;
import kotlin.Unit;
import nickname.NicknameFragment;

/**
 * AccountActivity's user rows: 0 change password, 1 WeChat (bind / unbind), 2 Huawei ID
 * (bind / unbind), 4 redeem code; the header (the two-argument constructor) edits the nickname.
 */
public final class UserClickListener implements View.OnClickListener {
    private static final int KIND_NICKNAME = -1;
    private final User user;
    private final AccountActivity activity;
    private final int kind;

    public UserClickListener(User user, AccountActivity activity, int kind) {
        this.user = user;
        this.activity = activity;
        this.kind = kind;
    }

    public UserClickListener(AccountActivity activity, User user) {
        this(user, activity, KIND_NICKNAME);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // With no account or no email on it, no password reset can start, so the user is
                // asked to bind an email first.
                String email = user.getAccount() == null ? null : user.getAccount().getEmail();
                if (email == null) {
                    activity.showToast(R.string.bind_email);
                    return;
                }
                activity.startActivity(new Intent(activity, ResetPwdActivity.class).putExtra("key.email", email));
                return;
            }
            case 1: {
                if (user.getAccount() != null && user.getAccount().getWechat() != null) {
                    activity.getViewModel().unbindWechat();
                    return;
                }
                // The request asks for the user-info scope; a null shared API or a false return
                // from sendReq both mean WeChat could not take it and show the not-installed
                // toast.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "com.example.deviceinfo_bind";
                IWXAPI api = WxApiHolder.INSTANCE.wxApi;
                if (api == null || !api.sendReq(req)) {
                    activity.showToast(R.string.wechat_not_installed);
                }
                return;
            }
            case 2:
                if (user.getAccount() != null && user.getAccount().getHuawei() != null) {
                    activity.getViewModel().unbindHuawei();
                } else {
                    activity.authLauncher.launch(Unit.INSTANCE);
                }
                return;
            // Kind 3 has no case of its own, so like the header it opens the nickname dialog.
            case 4:
                new RedeemCodeDialog().show(activity.getSupportFragmentManager(), "RedeemCodeDialog");
                return;
            default:
                NicknameFragment.newInstance(user).show(activity.getSupportFragmentManager(), "NicknameFragment");
        }
    }
}
