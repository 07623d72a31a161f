/*
 * Shows the signed-in user's account page. When AccountManager has no current user, onCreate sends
 * the user to login and finishes. Otherwise it registers the auth launcher, inflates the layout,
 * checks each required child view and builds an AccountBinding from them. bindUser then fills the
 * binding from the User and attaches click listeners. AccountManager events and the
 * UserViewModel's userState and event LiveData feed UserStateObserver callbacks while the activity
 * lives, and onDestroy removes the AccountManager listener.
 */
package com.braronor.deviceinfo.pro.account;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.braronor.deviceinfo.pro.account.mode.Huawei;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfo.pro.account.mode.Wechat;
import com.braronor.deviceinfo.view.CircleImageView;
import com.braronor.deviceinfp.R;

import base.BaseActivity;

import app.display.AuthResultContract;
import ui.layout.AccountBinding;

import account.task.AccountClickListener;
import account.task.AccountEventListener;
import account.task.AccountManager;
import account.task.UserClickListener;
import account.task.UserStateObserver;
import account.task.UserViewModel;
import app.account.DefaultFactoryGetter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.jvm.internal.Reflection;

import lifecycle.ObserverWrapper;
import lifecycle.ViewModelFactoryProvider;
import lifecycle.ViewModelOwnerLookup;

import util.LoginStarter;

public final class AccountActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Registered with AccountManager once the layout is bound, and removed in onDestroy.
     */
    public final AccountEventListener userListener = new AccountEventListener(this, DEFAULT_FLAG);
    /**
     * The UserViewModel is resolved from the owner and factory suppliers on the first getValue
     * call, so nothing is built until getViewModel is first used.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(UserViewModel.class),
            new ViewModelOwnerLookup(this, 1), new DefaultFactoryGetter(this),
            new ViewModelFactoryProvider(this, 1));
    public ActivityResultLauncher authLauncher;
    /**
     * Stays null until onCreate binds the layout. bindUser dereferences it, so bindUser must not
     * run before that.
     */
    public AccountBinding binding;

    public final UserViewModel getViewModel() {
        return (UserViewModel) viewModel.getValue();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final User user = AccountManager.getCurrentUser();
        if (user == null) {
            // finish does not end this method; only the else branch keeps the rest of setup from
            // running without a user.
            LoginStarter.start(this, false, 6);
            finish();
        } else {
            initBase();
            user.toString();
            // Activity result launchers must be registered before the activity reaches the started
            // state, which is why this happens in onCreate. The returned auth code goes to the
            // view model's bindHuawei.
            authLauncher = registerForActivityResult(new AuthResultContract(),
                    authCode -> getViewModel().bindHuawei(authCode));
            // Inflated without a parent so the root can be cast to ScrollView for the binding and
            // then handed to setContentView.
            View root = getLayoutInflater().inflate(R.layout.activity_account, null, false);
            int id = R.id.account_header;
            // Each lookup records its id so a missing view can be reported by name below.
            missingId:
            {
                CardView accountHeader = ViewBindings.findChildViewById(root, id);
                if (accountHeader == null) {
                    break missingId;
                }
                id = R.id.btn_delete_account;
                MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(root, id);
                if (btnDeleteAccount == null) {
                    break missingId;
                }
                id = R.id.btn_sign_out;
                MaterialButton btnSignOut = ViewBindings.findChildViewById(root, id);
                if (btnSignOut == null) {
                    break missingId;
                }
                id = R.id.iv_avatar;
                CircleImageView ivAvatar = ViewBindings.findChildViewById(root, id);
                if (ivAvatar == null) {
                    break missingId;
                }
                id = R.id.nickname_container;
                LinearLayout nicknameContainer = ViewBindings.findChildViewById(root, id);
                if (nicknameContainer == null) {
                    break missingId;
                }
                id = R.id.row_change_pwd;
                LinearLayout rowChangePwd = ViewBindings.findChildViewById(root, id);
                if (rowChangePwd == null) {
                    break missingId;
                }
                id = R.id.row_email;
                LinearLayout rowEmail = ViewBindings.findChildViewById(root, id);
                if (rowEmail == null) {
                    break missingId;
                }
                id = R.id.row_huawei;
                LinearLayout rowHuawei = ViewBindings.findChildViewById(root, id);
                if (rowHuawei == null) {
                    break missingId;
                }
                id = R.id.row_pro;
                LinearLayout rowPro = ViewBindings.findChildViewById(root, id);
                if (rowPro == null) {
                    break missingId;
                }
                id = R.id.row_redeem_code;
                LinearLayout rowRedeemCode = ViewBindings.findChildViewById(root, id);
                if (rowRedeemCode == null) {
                    break missingId;
                }
                id = R.id.row_wechat;
                LinearLayout rowWechat = ViewBindings.findChildViewById(root, id);
                if (rowWechat == null) {
                    break missingId;
                }
                id = R.id.tag_user_pro;
                TextView tagUserPro = ViewBindings.findChildViewById(root, id);
                if (tagUserPro == null) {
                    break missingId;
                }
                id = R.id.tv_email;
                TextView tvEmail = ViewBindings.findChildViewById(root, id);
                if (tvEmail == null) {
                    break missingId;
                }
                id = R.id.tv_huawei_status;
                TextView tvHuaweiStatus = ViewBindings.findChildViewById(root, id);
                if (tvHuaweiStatus == null) {
                    break missingId;
                }
                id = R.id.tv_nickname;
                TextView tvNickname = ViewBindings.findChildViewById(root, id);
                if (tvNickname == null) {
                    break missingId;
                }
                id = R.id.tv_user_register_time;
                TextView tvUserRegisterTime = ViewBindings.findChildViewById(root, id);
                if (tvUserRegisterTime == null) {
                    break missingId;
                }
                id = R.id.tv_wechat_status;
                TextView tvWechatStatus = ViewBindings.findChildViewById(root, id);
                if (tvWechatStatus == null) {
                    break missingId;
                }
                // This line is reached only when every lookup above found its view, so each view
                // passed to the binding is non-null.
                this.binding = new AccountBinding((ScrollView) root, accountHeader, btnDeleteAccount, btnSignOut,
                        ivAvatar, rowChangePwd, rowEmail, rowHuawei, rowPro, rowRedeemCode, rowWechat,
                        tagUserPro, tvEmail, tvHuaweiStatus, tvNickname, tvUserRegisterTime, tvWechatStatus);
                setContentView(root);
                // Must run after binding is assigned, because bindUser reads its views through it.
                bindUser(user);
                AccountManager.addListener(userListener);
                // Both observers are tied to this activity's lifecycle. The second
                // UserStateObserver argument separates the userState observer (0) from the event
                // observer (1).
                getViewModel().userState.observe(this, new ObserverWrapper(1, new UserStateObserver(this, 0)));
                getViewModel().event.observe(this, new ObserverWrapper(1, new UserStateObserver(this, 1)));
                // Returning here skips the throw below, which runs only after a lookup has broken
                // out of the labeled block.
                return;
            }
            // getResourceName turns the id left by the failing lookup into its package:type/name
            // form for the message.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AccountManager.removeListener(userListener);
    }

    public final void bindUser(User user) {
        // The VIP availability flag sets both the avatar drawable and the pro tag's visibility.
        boolean isPro = user.getVip().getAvailable();
        AccountBinding accountBinding = this.binding;

        accountBinding.ivAvatar.setImageResource(isPro ? R.drawable.ic_avatar_pro : R.drawable.ic_avatar_default);
        String email = user.getAccount().getEmail();

        // A null email falls back to the bind_email string. The local email variable is then
        // reused for the WeChat and Huawei labels.
        if (email == null)
            email = getString(R.string.bind_email);
        accountBinding.tvEmail.setText(email);
        Wechat wechat = user.getAccount().getWechat();
        // A missing Wechat object and a Wechat without a nickname both fall back to bind_wechat.
        // The Huawei block below follows the same rule with bind_huawei_id.
        if (wechat == null) {
            email = getString(R.string.bind_wechat);
        } else {
            email = wechat.getNickname();
            if (email == null)
                email = getString(R.string.bind_wechat);
        }
        accountBinding.tvWechatStatus.setText(email);
        Huawei huawei = user.getAccount().getHuawei();
        if (huawei == null) {
            email = getString(R.string.bind_huawei_id);
        } else {
            email = huawei.getNickname();
            if (email == null)
                email = getString(R.string.bind_huawei_id);
        }
        accountBinding.tvHuaweiStatus.setText(email);
        // The register time is formatted in the default locale as a four-digit year, two-digit
        // month and two-digit day, separated by slashes, and inserted into the registered_at
        // string.
        String registerTime = getString(R.string.registered_at, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(user.getRegisterTime()));
        accountBinding.tvUserRegisterTime.setText(registerTime);
        accountBinding.tvNickname.setText(user.getNickname());
        TextView llRowPro = accountBinding.tagUserPro;
        llRowPro.setVisibility(isPro ? View.VISIBLE : View.GONE);
        // Each bindUser call creates new listeners that replace any earlier ones, since a view
        // holds a single click listener. The rows are told apart by flag: 0 to 3 for
        // AccountClickListener, and 0, 1, 2 and 4 for UserClickListener, which also captures this
        // User.
        accountBinding.rowEmail.setOnClickListener(new AccountClickListener(this, DEFAULT_FLAG));
        accountBinding.rowChangePwd.setOnClickListener(new UserClickListener(user, this, DEFAULT_FLAG));
        accountBinding.rowWechat.setOnClickListener(new UserClickListener(user, this, 1));
        accountBinding.rowHuawei.setOnClickListener(new UserClickListener(user, this, 2));
        accountBinding.rowPro.setOnClickListener(new AccountClickListener(this, 1));
        accountBinding.btnSignOut.setOnClickListener(new AccountClickListener(this, 2));
        accountBinding.btnDeleteAccount.setOnClickListener(new AccountClickListener(this, 3));
        // The header uses the two-argument UserClickListener constructor, which takes the activity
        // first and no flag.
        accountBinding.accountHeader.setOnClickListener(new UserClickListener(this, user));
        accountBinding.rowRedeemCode.setOnClickListener(new UserClickListener(user, this, 4));
    }
}
