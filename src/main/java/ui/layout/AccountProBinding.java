/*
 * Gathers the views of the pro purchase screen under a FrameLayout root: a toolbar, the user
 * header, a tips area with its own buttons container, the payment-method choices, the purchase
 * button with a progress bar, and the two legal texts. Like the other bindings it stores exactly
 * what its constructor receives and does no lookup or checking of its own.
 */
package ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.braronor.deviceinfo.view.CircleImageView;
import com.google.android.material.button.MaterialButton;

/** View binding of activity_pro_cn (built by AccountProActivity from the views it looks up). */
public final class AccountProBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * btnLoginNow is typed as a plain TextView, not a button, so only TextView methods reach it
     * through this field.
     */
    public final TextView btnLoginNow;
    /**
     * btnPurchase is a framework Button while the restore and tips buttons are MaterialButtons, so
     * MaterialButton-only styling calls work only on those.
     */
    public final Button btnPurchase;
    public final MaterialButton btnRestore;
    public final MaterialButton btnTipsBind;
    public final MaterialButton btnTipsLogin;
    public final MaterialButton btnTipsRegister;
    public final MaterialButton btnTipsRestore;
    public final LinearLayout headTipsButtonsContainer;
    public final CircleImageView ivAvatar;
    public final LinearLayout payMethodContainer;
    public final TextView payMethodHuawei;
    public final TextView payMethodWechat;
    public final TextView privacyPolicy;
    /**
     * A separate ProgressBar, not part of btnPurchase; each has its own visibility.
     */
    public final ProgressBar purchaseLoading;
    public final TextView tagUserPro;
    public final TextView termOfService;
    /**
     * The androidx appcompat Toolbar, not the framework one, which is the type
     * AppCompatActivity.setSupportActionBar takes.
     */
    public final Toolbar toolbar;
    public final TextView tvHeadTips;
    public final TextView tvNickname;
    public final TextView tvPayMethod;
    public final TextView tvUserInfo;

    /**
     * Twenty-two arguments in field order. Neighbours of one type, such as the four btnTips*
     * buttons or the many TextViews, can be swapped without a compile error and would bind the
     * wrong view.
     */
    public AccountProBinding(FrameLayout root, TextView btnLoginNow, Button btnPurchase, MaterialButton btnRestore,
                             MaterialButton btnTipsBind, MaterialButton btnTipsLogin, MaterialButton btnTipsRegister,
                             MaterialButton btnTipsRestore, LinearLayout headTipsButtonsContainer, CircleImageView ivAvatar,
                             LinearLayout payMethodContainer, TextView payMethodHuawei, TextView payMethodWechat,
                             TextView privacyPolicy, ProgressBar purchaseLoading, TextView tagUserPro, TextView termOfService,
                             Toolbar toolbar, TextView tvHeadTips, TextView tvNickname, TextView tvPayMethod, TextView tvUserInfo) {
        this.root = root;
        this.btnLoginNow = btnLoginNow;
        this.btnPurchase = btnPurchase;
        this.btnRestore = btnRestore;
        this.btnTipsBind = btnTipsBind;
        this.btnTipsLogin = btnTipsLogin;
        this.btnTipsRegister = btnTipsRegister;
        this.btnTipsRestore = btnTipsRestore;
        this.headTipsButtonsContainer = headTipsButtonsContainer;
        this.ivAvatar = ivAvatar;
        this.payMethodContainer = payMethodContainer;
        this.payMethodHuawei = payMethodHuawei;
        this.payMethodWechat = payMethodWechat;
        this.privacyPolicy = privacyPolicy;
        this.purchaseLoading = purchaseLoading;
        this.tagUserPro = tagUserPro;
        this.termOfService = termOfService;
        this.toolbar = toolbar;
        this.tvHeadTips = tvHeadTips;
        this.tvNickname = tvNickname;
        this.tvPayMethod = tvPayMethod;
        this.tvUserInfo = tvUserInfo;
    }

    @Override
    public View getRoot() {
        // Returns the FrameLayout root passed in, the outermost view of the layout.
        return root;
    }
}
