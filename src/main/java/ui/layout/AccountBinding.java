/*
 * Holds the views of the account screen in one object: a scrolling root, the header card with
 * avatar, nickname, pro tag and registration time, a set of row layouts with their status texts,
 * and the sign-out and delete buttons. The constructor only stores what it is given, in parameter
 * order, without any lookup or null check.
 */
package ui.layout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braronor.deviceinfo.view.CircleImageView;
import com.google.android.material.button.MaterialButton;

/** View binding of activity_account (built by AccountActivity from the views it looks up). */
public final class AccountBinding implements ViewBinding {
    /**
     * A ScrollView root, so the whole account page scrolls as one block.
     */
    public final ScrollView root;
    public final CardView accountHeader;
    public final MaterialButton btnDeleteAccount;
    public final MaterialButton btnSignOut;
    public final CircleImageView ivAvatar;
    /**
     * The six row fields are whole LinearLayout rows; the texts shown with them are held in
     * separate tv* fields.
     */
    public final LinearLayout rowChangePwd;
    public final LinearLayout rowEmail;
    public final LinearLayout rowHuawei;
    public final LinearLayout rowPro;
    public final LinearLayout rowRedeemCode;
    public final LinearLayout rowWechat;
    public final TextView tagUserPro;
    public final TextView tvEmail;
    public final TextView tvHuaweiStatus;
    public final TextView tvNickname;
    public final TextView tvUserRegisterTime;
    public final TextView tvWechatStatus;

    /**
     * Seventeen arguments in field order. Many share a type (six LinearLayouts, six TextViews), so
     * swapping two of them still compiles and binds the wrong view.
     */
    public AccountBinding(ScrollView root, CardView accountHeader, MaterialButton btnDeleteAccount, MaterialButton btnSignOut,
                          CircleImageView ivAvatar, LinearLayout rowChangePwd, LinearLayout rowEmail, LinearLayout rowHuawei,
                          LinearLayout rowPro, LinearLayout rowRedeemCode, LinearLayout rowWechat, TextView tagUserPro,
                          TextView tvEmail, TextView tvHuaweiStatus, TextView tvNickname, TextView tvUserRegisterTime,
                          TextView tvWechatStatus) {
        this.root = root;
        this.accountHeader = accountHeader;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnSignOut = btnSignOut;
        this.ivAvatar = ivAvatar;
        this.rowChangePwd = rowChangePwd;
        this.rowEmail = rowEmail;
        this.rowHuawei = rowHuawei;
        this.rowPro = rowPro;
        this.rowRedeemCode = rowRedeemCode;
        this.rowWechat = rowWechat;
        this.tagUserPro = tagUserPro;
        this.tvEmail = tvEmail;
        this.tvHuaweiStatus = tvHuaweiStatus;
        this.tvNickname = tvNickname;
        this.tvUserRegisterTime = tvUserRegisterTime;
        this.tvWechatStatus = tvWechatStatus;
    }

    @Override
    public View getRoot() {
        // Returns the same ScrollView passed to the constructor, the outermost view of the layout.
        return root;
    }
}
