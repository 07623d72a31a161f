/*
 * Shows the account and pro-upgrade screen: the signed-in user, pro status, a purchase button with
 * the price, a restore button and the payment-method choice. onCreate binds the layout by hand,
 * registers login and register launchers, attaches account and billing listeners that onDestroy
 * removes, and observes view model LiveData. updateUserInfo and updatePurchaseButton redraw the
 * views from AccountManager, IapManager and the view model's sku. onResume asks the view model to
 * refresh on every return. The binding and launcher fields are set only once onCreate has found
 * every required view, so the rendering methods and purchaseOrLogin need onCreate to have finished
 * first.
 */
package com.braronor.deviceinfo.pro.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfo.pro.account.mode.Vip;
import com.braronor.deviceinfo.pro.account.register.RegisterActivity;
import com.braronor.deviceinfo.view.CircleImageView;
import com.braronor.deviceinfp.R;

import base.BaseActivity;
import base.ResUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.common.AppPreferences;
import iap.IapManager;
import livedata.EventLiveData;

import lifecycle.ViewModelFactoryProvider;
import lifecycle.ObserverWrapper;
import lifecycle.ViewModelOwnerLookup;

import account.task.AccountEventListener;
import account.task.AccountManager;
import account.task.AccountProViewModel;
import account.task.ActionClickListener;
import account.task.BillingObserver;
import account.task.EmailClickListener;
import account.task.ErrorObserver;
import account.task.LiveDataObserver;
import account.task.PaymentMethodClickListener;
import account.PurchaseJob;
import app.account.DefaultFactoryGetter;

import ui.layout.AccountProBinding;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class AccountProActivity extends BaseActivity {
   /**
    * Not read by any code shown here; the request codes this class checks are 123 and 124.
    */
   public static final int DEFAULT_REQUEST_CODE = 0;
   /**
    * Assigned in onCreate; purchaseOrLogin launches it when no one is logged in, so it is null
    * until onCreate has bound the layout.
    */
   public ActivityResultLauncher loginLauncher;
   public ActivityResultLauncher registerLauncher;
   /**
    * Assigned only after every required view is found in onCreate; updateUserInfo and
    * updatePurchaseButton dereference it without a null check.
    */
   public AccountProBinding binding;
   /**
    * ViewModelLazy resolves the view model on the first getValue call and keeps that instance, so
    * each getViewModel call returns the same object.
    */
   public final ViewModelLazy viewModelDelegate;
   /**
    * Added to AccountManager in onCreate and removed in onDestroy; keeping one instance in a field
    * lets removeListener get the exact object that was added.
    */
   public final AccountEventListener loginStateListener;
   /**
    * Registered with IapManager in onCreate and unregistered in onDestroy, the same pairing as
    * loginStateListener.
    */
   public final BillingObserver billingListener;

   public AccountProActivity() {
      DefaultFactoryGetter factory = new DefaultFactoryGetter(this);
      // Built in the constructor but not resolved here; the view model is only created when
      // getViewModel first runs.
      this.viewModelDelegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AccountProViewModel.class), new ViewModelOwnerLookup(this, 2), factory, new ViewModelFactoryProvider(this, 2));
      this.loginStateListener = new AccountEventListener(this, 1);
      this.billingListener = new BillingObserver(this);
   }

   // Starts the purchase when logged in and not yet purchased, otherwise opens the login screen
   public static final void purchaseOrLogin(AccountProActivity activity) {
      // If someone is logged in but IapManager already reports a purchase, the method does
      // nothing.
      if (AccountManager.isLoggedIn()) {
         if (!IapManager.INSTANCE.isPurchased()) {
            AccountProViewModel viewModel = activity.getViewModel();
            String token = AccountManager.getToken();
            // A logged-in state with a null token fails here with an exception instead of handing
            // a null token to PurchaseJob.
            Intrinsics.checkNotNull(token);
            // The view model's scope, a PurchaseJob holding the view model and token, and the
            // extra arguments null, 0 and 3 are passed to c_2.I.
            c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, new PurchaseJob(viewModel, token, null), 3);
         }
      } else {
         // Boolean.TRUE is the input that LogInActivity.LOGIN_CONTRACT receives.
         activity.loginLauncher.launch(Boolean.TRUE);
      }
   }

   /**
    * Rebuilds the header and purchase area from the current AccountManager and IapManager state,
    * then redraws the purchase button through updatePurchaseButton.
    */
   public final void updateUserInfo() {
      User user = AccountManager.getUser();
      AccountProBinding binding = this.binding;
      boolean isPurchased = IapManager.INSTANCE.isPurchased();
      boolean isLoggedIn = AccountManager.isLoggedIn();
      TextView tvNickname = binding.tvNickname;
      // Visibility follows isLoggedIn, but the text below is set only when getUser returns a user,
      // so the two can disagree if login state and user data are out of step.
      tvNickname.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
      TextView tvUserInfo = binding.tvUserInfo;
      tvUserInfo.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
      View btnLoginNow = binding.btnLoginNow;
      btnLoginNow.setVisibility(!isLoggedIn ? View.VISIBLE : View.GONE);
      int avatarRes;
      if (user != null) {
         tvNickname.setText(user.getNickname());
         // The register time is boxed into a Long, which SimpleDateFormat.format treats as epoch
         // milliseconds; 0 would print 1970/01/01 when the default time zone is UTC.
         tvUserInfo.setText(this.getString(R.string.registered_at, new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Long.valueOf(user.getRegisterTime()))));
         // With a user, the avatar depends on whether the VIP is available; with no user, the
         // not-logged-in avatar is used.
         avatarRes = user.getVip().getAvailable() ? R.drawable.ic_avatar_pro : R.drawable.ic_avatar_default;
      } else {
         avatarRes = R.drawable.ic_avatar_not_login;
      }

      binding.ivAvatar.setImageResource(avatarRes);
      View tvPayMethod = binding.tvPayMethod;
      // The payment-method label and container show only while the pro version is not yet
      // purchased.
      tvPayMethod.setVisibility(!isPurchased ? View.VISIBLE : View.GONE);
      View payMethodContainer = binding.payMethodContainer;
      payMethodContainer.setVisibility(!isPurchased ? View.VISIBLE : View.GONE);
      View tagUserPro = binding.tagUserPro;
      Vip vip;
      // The pro tag needs a user, a non-null VIP and an available VIP; any missing link hides it.
      boolean isPro = user != null && (vip = user.getVip()) != null && vip.getAvailable();
      tagUserPro.setVisibility(isPro ? View.VISIBLE : View.GONE);
      // INVISIBLE rather than GONE keeps the restore button's space in the layout after purchase.
      binding.btnRestore.setVisibility(isPurchased ? View.INVISIBLE : View.VISIBLE);
      this.updatePurchaseButton();
   }

   public final AccountProViewModel getViewModel() {
      return (AccountProViewModel) this.viewModelDelegate.getValue();
   }

   /**
    * Hides the loading spinner, then shows either the purchased label or a two-line purchase label
    * with a price.
    */
   public final void updatePurchaseButton() {
      ProgressBar purchaseLoading = this.binding.purchaseLoading;
      purchaseLoading.setVisibility(View.GONE);
      CharSequence buttonText;
      if (IapManager.INSTANCE.isPurchased()) {
         buttonText = this.getString(R.string.purchased_the_pro_version);
      } else {
         Sku sku = this.getViewModel().sku;
         // The sku amount is divided by 100.0F and then formatted with two decimals, so an amount
         // of 1800 becomes 18.0 and prints as 18.00.
         String priceText = String.format(androidx.activity.result.b.B("\u00a5%.2f/", sku.duration()), Arrays.copyOf(new Object[]{Float.valueOf(sku.getAmount() / 100.0F)}, 1));
         String purchaseText = this.getString(R.string.purchase);
         SpannableString spannable = new SpannableString(purchaseText + "\n" + priceText);
         // The spans run from the end of the purchase text to the end of the whole string,
         // covering the newline and price; with an 8-character label and a 9-character price they
         // cover indices 8 to 18.
         int startIndex = purchaseText.length();
         int endIndex = spannable.length();
         // 11 with dip set to true means 11dp; 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
         // inserted at either end does not take on the span.
         spannable.setSpan(new AbsoluteSizeSpan(11, true), startIndex, endIndex, 33);
         spannable.setSpan(new ForegroundColorSpan(d_2.r0(0.86F, -1)), startIndex, endIndex, 33);
         buttonText = spannable;
      }

      this.binding.btnPurchase.setText(buttonText);
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only request codes 123 and 124 are handled; the result code and intent data are ignored.
      if (requestCode != 123) {
         if (requestCode == 124) {
            AccountProViewModel viewModel = this.getViewModel();
            // For 124, false and the view model's loadingLive are passed to
            // androidx.activity.result.b.A.
            androidx.activity.result.b.A(false, viewModel.loadingLive);
         }
      } else {
         AccountProViewModel viewModel = this.getViewModel();
         // For 123, both the account token and the view model's pendingToken must be non-null, or
         // Intrinsics throws before pendingToken is cleared and the failure message is posted.
         Intrinsics.checkNotNull(AccountManager.getToken());
         Intrinsics.checkNotNull(viewModel.pendingToken);
         viewModel.pendingToken = null;
         String message = ResUtils.getString(R.string.failed_try_again_later);
         viewModel.messageLive.postValue(message);
         androidx.activity.result.b.A(false, viewModel.loadingLive);
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // 0 is a fully transparent color, so the layout shows through the status bar.
      this.getWindow().setStatusBarColor(0);
      this.initWindow();
      View root = this.getLayoutInflater().inflate(R.layout.activity_pro_cn, null, false);
      // Holds the ID that was checked last, so when a lookup returns null the exception names that
      // view.
      int missingId;
      bind: {
         missingId = R.id.btn_login_now;
         TextView btnLoginNow = ViewBindings.findChildViewById(root, R.id.btn_login_now);
         if (btnLoginNow == null) {
            break bind;
         }
         missingId = R.id.btn_purchase;
         Button btnPurchase = ViewBindings.findChildViewById(root, R.id.btn_purchase);
         if (btnPurchase == null) {
            break bind;
         }
         missingId = R.id.btn_restore;
         MaterialButton btnRestore = ViewBindings.findChildViewById(root, R.id.btn_restore);
         if (btnRestore == null) {
            break bind;
         }
         missingId = R.id.btn_tips_bind;
         MaterialButton btnTipsBind = ViewBindings.findChildViewById(root, R.id.btn_tips_bind);
         if (btnTipsBind == null) {
            break bind;
         }
         missingId = R.id.btn_tips_login;
         MaterialButton btnTipsLogin = ViewBindings.findChildViewById(root, R.id.btn_tips_login);
         if (btnTipsLogin == null) {
            break bind;
         }
         missingId = R.id.btn_tips_register;
         MaterialButton btnTipsRegister = ViewBindings.findChildViewById(root, R.id.btn_tips_register);
         if (btnTipsRegister == null) {
            break bind;
         }
         missingId = R.id.btn_tips_restore;
         MaterialButton btnTipsRestore = ViewBindings.findChildViewById(root, R.id.btn_tips_restore);
         if (btnTipsRestore == null) {
            break bind;
         }
         missingId = R.id.feature_ads;
         // Some views are checked only for existence and are not passed to AccountProBinding.
         if (ViewBindings.findChildViewById(root, R.id.feature_ads) == null) {
            break bind;
         }
         missingId = R.id.feature_smart_selection;
         if (ViewBindings.findChildViewById(root, R.id.feature_smart_selection) == null) {
            break bind;
         }
         missingId = R.id.feature_themes;
         if (ViewBindings.findChildViewById(root, R.id.feature_themes) == null) {
            break bind;
         }
         missingId = R.id.head_card;
         if (ViewBindings.findChildViewById(root, R.id.head_card) == null) {
            break bind;
         }
         missingId = R.id.head_tips_buttons_container;
         LinearLayout headTipsButtonsContainer = ViewBindings.findChildViewById(root, R.id.head_tips_buttons_container);
         if (headTipsButtonsContainer == null) {
            break bind;
         }
         missingId = R.id.iv_avatar;
         CircleImageView ivAvatar = ViewBindings.findChildViewById(root, R.id.iv_avatar);
         if (ivAvatar == null) {
            break bind;
         }
         missingId = R.id.iv_bg;
         if (ViewBindings.findChildViewById(root, R.id.iv_bg) == null) {
            break bind;
         }
         missingId = R.id.nickname_container;
         if (ViewBindings.findChildViewById(root, R.id.nickname_container) == null) {
            break bind;
         }
         missingId = R.id.pay_method_container;
         LinearLayout payMethodContainer = ViewBindings.findChildViewById(root, R.id.pay_method_container);
         if (payMethodContainer == null) {
            break bind;
         }
         missingId = R.id.pay_method_huawei;
         TextView payMethodHuawei = ViewBindings.findChildViewById(root, R.id.pay_method_huawei);
         if (payMethodHuawei == null) {
            break bind;
         }
         missingId = R.id.pay_method_wechat;
         TextView payMethodWechat = ViewBindings.findChildViewById(root, R.id.pay_method_wechat);
         if (payMethodWechat == null) {
            break bind;
         }
         missingId = R.id.privacy_policy;
         TextView privacyPolicy = ViewBindings.findChildViewById(root, R.id.privacy_policy);
         if (privacyPolicy == null) {
            break bind;
         }
         missingId = R.id.purchase_loading;
         ProgressBar purchaseLoading = ViewBindings.findChildViewById(root, R.id.purchase_loading);
         if (purchaseLoading == null) {
            break bind;
         }
         missingId = R.id.tag_user_pro;
         TextView tagUserPro = ViewBindings.findChildViewById(root, R.id.tag_user_pro);
         if (tagUserPro == null) {
            break bind;
         }
         missingId = R.id.term_of_service;
         TextView termOfService = ViewBindings.findChildViewById(root, R.id.term_of_service);
         if (termOfService == null) {
            break bind;
         }
         missingId = R.id.title;
         if (ViewBindings.findChildViewById(root, R.id.title) == null) {
            break bind;
         }
         missingId = R.id.toolbar;
         Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbar);
         if (toolbar == null) {
            break bind;
         }
         missingId = R.id.tv_head_tips;
         TextView tvHeadTips = ViewBindings.findChildViewById(root, R.id.tv_head_tips);
         if (tvHeadTips == null) {
            break bind;
         }
         missingId = R.id.tv_nickname;
         TextView tvNickname = ViewBindings.findChildViewById(root, R.id.tv_nickname);
         if (tvNickname == null) {
            break bind;
         }
         missingId = R.id.tv_pay_method;
         TextView tvPayMethod = ViewBindings.findChildViewById(root, R.id.tv_pay_method);
         if (tvPayMethod == null) {
            break bind;
         }
         missingId = R.id.tv_user_info;
         TextView tvUserInfo = ViewBindings.findChildViewById(root, R.id.tv_user_info);
         if (tvUserInfo == null) {
            break bind;
         }

         // The root is cast to FrameLayout, so the layout's top-level view must be a FrameLayout.
         this.binding = new AccountProBinding((FrameLayout) root, btnLoginNow, btnPurchase, btnRestore, btnTipsBind, btnTipsLogin, btnTipsRegister, btnTipsRestore, headTipsButtonsContainer, ivAvatar, payMethodContainer, payMethodHuawei, payMethodWechat, privacyPolicy, purchaseLoading, tagUserPro, termOfService, toolbar, tvHeadTips, tvNickname, tvPayMethod, tvUserInfo);
         // The toolbar becomes the action bar before setupActionBar runs.
         this.setSupportActionBar(toolbar);
         this.setupActionBar();
         this.setContentView(this.binding.root);
         // Activity result launchers must be registered before the activity reaches STARTED, which
         // is why this happens in onCreate and not in a click handler.
         this.loginLauncher = this.registerForActivityResult(LogInActivity.LOGIN_CONTRACT, new androidx.constraintlayout.core.state.a_2(8, this));
         this.registerLauncher = this.registerForActivityResult(RegisterActivity.REGISTER_CONTRACT, new androidx.constraintlayout.core.state.b(13));
         // Both listeners are attached only on a successful bind; if a view is missing, the
         // exception is thrown first and nothing is registered.
         AccountManager.addListener(this.loginStateListener);
         IapManager.INSTANCE.addListener(this.billingListener);
         AccountProBinding binding = this.binding;
         // All eight clickable views share ActionClickListener and differ only by the index 0 to 7
         // passed with the activity.
         binding.privacyPolicy.setOnClickListener(new ActionClickListener(this, 0));
         binding.termOfService.setOnClickListener(new ActionClickListener(this, 1));
         binding.btnRestore.setOnClickListener(new ActionClickListener(this, 2));
         binding.btnLoginNow.setOnClickListener(new ActionClickListener(this, 3));
         binding.btnPurchase.setOnClickListener(new ActionClickListener(this, 4));
         binding.btnTipsLogin.setOnClickListener(new ActionClickListener(this, 5));
         binding.btnTipsRegister.setOnClickListener(new ActionClickListener(this, 6));
         binding.btnTipsRestore.setOnClickListener(new ActionClickListener(this, 7));
         TextView huawei = binding.payMethodHuawei;
         // Starts with the first payment option shown and selected and the other hidden and
         // unselected; the two PaymentMethodClickListener instances, indexes 0 and 1, handle later
         // taps.
         huawei.setVisibility(View.GONE);
         huawei.setSelected(false);
         TextView wechat = binding.payMethodWechat;
         wechat.setVisibility(View.VISIBLE);
         wechat.setSelected(true);
         wechat.setOnClickListener(new PaymentMethodClickListener(binding, this, 0));
         huawei.setOnClickListener(new PaymentMethodClickListener(binding, this, 1));
         // Draws the screen once from current state before the observers below are attached.
         this.updateUserInfo();
         EventLiveData purchaseEvent = this.getViewModel().purchaseEvent;
         // Each view model stream is observed with this activity as the lifecycle owner, so
         // delivery stops when the activity is destroyed.
         purchaseEvent.observe(this, new ObserverWrapper(2, new LiveDataObserver(this, 0)));
         LiveData userInfo = this.getViewModel().userInfo;
         userInfo.observe(this, new ObserverWrapper(2, new LiveDataObserver(this, 1)));
         LiveData vipStatus = this.getViewModel().vipStatus;
         vipStatus.observe(this, new ObserverWrapper(2, new LiveDataObserver(this, 2)));
         EventLiveData errorEvent = this.getViewModel().errorEvent;
         errorEvent.observe(this, new ObserverWrapper(2, new ErrorObserver(this)));
         LiveData loadingStatus = this.getViewModel().loadingStatus;
         loadingStatus.observe(this, new ObserverWrapper(2, new LiveDataObserver(this, 3)));
         AppPreferences preferences = AppPreferences.INSTANCE;
         return;
      }

      // Reached only through a break from the bind block, so missingId is the first required view
      // that was not found.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      // Removes the same listener instances that onCreate added.
      AccountManager.removeListener(this.loginStateListener);
      IapManager.INSTANCE.removeListener(this.billingListener);
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Adds item ID 12 in group 0 at order 0; onOptionsItemSelected matches the same ID.
      menu.add(0, 12, 0, R.string.customer_service);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      if (item.getItemId() == 12) {
         // A null listener on the cancel button means that tapping it only dismisses the dialog;
         // the send button goes to EmailClickListener.
         new AlertDialog.Builder(this).setTitle("\u5728\u7ebf\u5ba2\u670d")
               .setMessage("\u60a8\u53ef\u4ee5\u901a\u8fc7\u4ee5\u4e0b\u90ae\u4ef6\u8054\u7cfb\u6211\u4eec\uff0c\u6211\u4eec\u901a\u5e38\u4f1a\u57281\u4e2a\u5de5\u4f5c\u65e5\u5185\u56de\u590d\u3002\n\nsupport@mail.example")
               .setPositiveButton(R.string.send_email, new EmailClickListener(this)).setNegativeButton(R.string.cancel, null)
               .show();
         // Returning true marks the customer-service item as handled; other items go to the
         // superclass.
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, including after the login or register screens close, so the view
      // model reloads when the screen comes back into view.
      AccountProViewModel.refresh(this.getViewModel());
   }
}
