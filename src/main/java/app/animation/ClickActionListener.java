/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores an
 * integer action code and a target object, and onClick switches on the code, casts the target to
 * the type that code expects and runs that screen's handler. Some handlers act on views directly,
 * such as clearing a field, toggling password masking or stepping through the screen tests. Others
 * navigate by finishing, going back or starting an activity. The rest validate input and then hand
 * a task built from it, with the view model's scope, to c_2.I, posting a string to one of that
 * view model's message fields when validation fails. Any code outside 0 to 27 falls to the default
 * branch, which builds the app list dialog, and a code paired with the wrong target type fails
 * with ClassCastException at the cast.
 */
package app.animation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import account.register.ConfirmPwdFragment;
import account.register.RegisterContract;
import account.register.RegisterViewModel;
import account.register.SyncAccountCoroutine;
import account.register.SyncCountCoroutine;
import account.register.SyncPolicyCoroutine;
import account.register.VerifyCodeViewModel;
import account.register.VerifyEmailFragment;

import account.task.AccountManager;

import app.account.AccountViewModel;
import app.account.DeleteAccountAction;
import app.apps.AppsFragment;
import app.apps.FeedbackFragment;
import app.apps.MainTab;
import app.apps.MainTabFragment;
import app.apps.PermissionFragment;
import app.apps.ScreenFragment;
import app.apps.StorageTabFragment;
import app.card.runnables.CardState;
import app.display.ScreenSize;
import app.duplicate.ui.RepeatGroupViewHolder;
import app.duplicate.ui.RepeatListChangeTask;
import app.listener.FeatureFlags;
import app.redeem.RedeemCodeCoroutine;
import app.redeem.RedeemCodeDialog;
import app.redeem.RedeemViewModel;
import app.screentest.ColorTestFragment;
import app.screentest.GrayBlackWhiteTestFragment;
import app.screentest.GrayTestFragment;
import app.tracking.TrackerDispatcher;
import app.ui.dialog.MissingPermissionDialog;
import appinfo.AppInfoRepository;
import app.theme.DialogUtils;
import nickname.NicknameFragment;
import nickname.NicknameUpdateTask;
import nickname.NicknameViewModel;
import lordetor.ContainerFragment;
import lordetor.WifiTestFragment;
import app.common.AppPreferences;
import util.BuildFlags;
import utils.DeviceInfoUtils;
import binding.RegisterBinding;
import applist.AppListAdapter;
import applist.AppListDialogContext;
import applist.AppListDialogData;
import base.BaseViewModel;
import permission.PermissionChecker;
import scan.FileItem;
import databinding.FragmentBinding;
import ui.theme.ThemeAdapter;
import ui.theme.ThemeViewHolder;
import view.widget.NumberGridView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.bumptech.glide.c_2;
import com.google.android.material.textfield.TextInputEditText;
import com.braronor.deviceinfo.MainActivity;
import com.braronor.deviceinfo.analyzer.StorageAnalyzeActivity;
import com.braronor.deviceinfo.card.DeviceOverviewOtherCard;
import com.braronor.deviceinfo.clean.StorageCleanActivity;
import com.braronor.deviceinfo.pro.account.delete.DeleteAccountActivity;
import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfo.pro.account.register.RegisterActivity;
import com.braronor.deviceinfo.pro.account.register.ResetPwdActivity;
import com.braronor.deviceinfo.settings.HelperCenterActivity;
import com.braronor.deviceinfo.splash.SplashActivity;
import com.braronor.deviceinfo.tab.screen.ScreenSizeActivity;
import com.braronor.deviceinfo.view.MoreAppsItemView;
import com.braronor.deviceinfp.R;
import com.velvonor.lib.fileanalyzer.view.RepeatFileFloatingView;
import com.velvonor.module.app_analyzer.ui.AppsAnalyzeActivity;

import java.util.regex.Pattern;

public final class ClickActionListener implements View.OnClickListener {

    /**
     * Cast in onClick according to action, so its type must match the code: for example
     * EditTextHolder for 0, StorageTabFragment for 19, and AppListDialogData for any unlisted
     * code.
     */
    public final Object target;
    public final int action;

    public ClickActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                EditTextHolder owner = (EditTextHolder) target;
                EditText editText = owner.editText;
                // With no field the handler returns before refreshing the icon; otherwise the text
                // is cleared in place and the clear icon is refreshed to match the now empty
                // field.
                if (editText == null) {
                    return;
                }
                Editable text = editText.getText();
                if (text != null) {
                    text.clear();
                }
                owner.refreshClearIcon();
                break;
            }
            case 1: {
                ActionTarget target0 = (ActionTarget) target;
                target0.performAction();
                break;
            }
            case 2: {
                PasswordToggleHolder pwdToggleHolder = (PasswordToggleHolder) target;
                // Save the current selection end.
                TextView textView = pwdToggleHolder.passwordField;
                if (textView == null) {
                    return;
                }
                // getSelectionEnd gives -1 when there is no selection, and the later check skips
                // restoring it in that case.
                int selectionEnd = textView.getSelectionEnd();
                // The field counts as hidden only while a PasswordTransformationMethod is applied,
                // so each click swaps between that method and no transformation.
                boolean isHidden = pwdToggleHolder.passwordField != null &&
                        pwdToggleHolder.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod;

                // And toggle the visibility.
                pwdToggleHolder.passwordField.setTransformationMethod(isHidden ? null : PasswordTransformationMethod.getInstance());

                // Now we need to correct the selection.
                if (selectionEnd >= 0) {
                    pwdToggleHolder.passwordField.setSelection(selectionEnd);
                }

                // Runs after the swap so the icon reflects the new masking state.
                pwdToggleHolder.refreshToggleIcon();
                break;
            }
            case 3: {
                CardState cardState = ((DeviceOverviewOtherCard) target).cardState;
                String[] permissions = new String[]{"android.permission.READ_PHONE_STATE"};
                Fragment fragment = (PermissionFragment) ((androidx.constraintlayout.core.state.a_2) cardState).b_3;

                // getClass() acts as a null check: a null fragment throws NullPointerException
                // here, before the request is made.
                fragment.getClass();
                // An ActivityNotFoundException from the request is swallowed, so the click then
                // has no visible effect.
                try {
                    fragment.requestPermissions(permissions, 1);
                } catch (ActivityNotFoundException ignored) {

                }
                break;
            }
            case 4: {
                Activity activity = (StorageCleanActivity) target;
                // checkNotNullParameter throws if the captured activity is null; the same guard
                // comes before most of the handlers below.
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            }
            case 5: {
                Runnable onPermissionGranted = (Runnable) target;
                Intrinsics.checkNotNullParameter(onPermissionGranted, "$onGrant");
                ((AppInfoRepository) AppInfoRepository.instance.getValue()).start();
                AppPreferences.putBoolean("user_granted_all_apps_permission", true);
                onPermissionGranted.run();
                break;
            }
            case 6: {
                DeleteAccountActivity owner = (DeleteAccountActivity) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AccountViewModel accountViewModel = (AccountViewModel) owner.viewModel.getValue();
                // An account id must exist at this point, because checkNotNull throws otherwise;
                // DeleteAccountAction is then handed, with the view model's scope, to c_2.I.
                String accountId = AccountManager.getAccountId();
                Intrinsics.checkNotNull(accountId);
                accountViewModel.getClass();
                c_2.I(ViewModelKt.getViewModelScope(accountViewModel), null, 0, new DeleteAccountAction(accountId, accountViewModel, null), 3);
                break;
            }
            case 7: {
                RedeemCodeDialog owner = (RedeemCodeDialog) target;
                int i = RedeemCodeDialog.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                FragmentBinding binding = owner.binding;
                // binding stays null until the dialog's view exists, and reaching here without it
                // throws the Kotlin uninitialized-property exception.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) binding.root;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.root");
                // Hide the keyboard
                WindowInsetsController controller;
                // The insets controller path is used only when the feature flag allows it and the
                // root has a controller; otherwise the input method manager hides the keyboard by
                // the window token.
                if (FeatureFlags.supportsInsetsController && (controller = linearLayout.getWindowInsetsController()) != null) {
                    controller.hide(WindowInsets.Type.ime());
                } else {
                    InputMethodManager inputMethodManager = (InputMethodManager) linearLayout.getContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(linearLayout.getWindowToken(), 0);
                    }
                }
                // Validate parameters
                RedeemViewModel viewModel = (RedeemViewModel) owner.viewModel.getValue();
                FragmentBinding binding2 = owner.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text = ((AppCompatEditText) binding2.input).getText();
                String str = text != null ? text.toString() : null;
                viewModel.getClass();
                // A null or blank code ends the handler silently, and no message is posted.
                if (str == null || StringsKt.isBlank(str)) {
                    break;
                }
                // Only letters, digits and '-' are allowed in a code
                boolean validate = true;
                // The ranges end just before ':', '{' and '[', which follow '9', 'z' and 'Z', so
                // they cover exactly the ASCII digits and letters. Example: "AB-12" passes, while
                // "AB 12" fails at the space.
                for (int index = 0; index < str.length(); index++) {
                    char charAt = str.charAt(index);
                    if (charAt != '-'
                            && !('0' <= charAt && charAt < ':')
                            && !('a' <= charAt && charAt < '{')
                            && !('A' <= charAt && charAt < '[')) {
                        validate = false;
                        break;
                    }
                }
                int resId;
                if (!validate) {
                    resId = R.string.redeem_code_invalidate;
                } else {
                    // A signed-in user is required. An expiry other than -1 hands
                    // RedeemCodeCoroutine to c_2.I and leaves with no message, while -1 falls
                    // through to the lifetime-user tip.
                    User sharedUser = AccountManager.getUser();
                    Intrinsics.checkNotNull(sharedUser);
                    if (sharedUser.getVip().getVipExpire() != -1L) {
                        String accountId = AccountManager.getAccountId();
                        Intrinsics.checkNotNull(accountId);
                        c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, new RedeemCodeCoroutine(accountId, str, viewModel, null), 3);
                        break;
                    }
                    resId = R.string.lifetime_user_no_needed_redeem_tip_use_code_future;
                }
                // Reached only with an invalid code or the -1 expiry; the chosen resource is
                // resolved and posted for display.
                String result = BaseViewModel.getString(resId);
                viewModel.messageEvent.postValue(result);
                break;
            }
            case 8: {
                ConfirmPwdFragment fragment = (ConfirmPwdFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                RegisterViewModel viewModel = (RegisterViewModel) fragment.viewModel.getValue();
                String email = fragment.email;
                // email, verificationCode and binding are checked in turn, and any null one throws
                // the uninitialized-property exception named after it.
                if (email != null) {
                    String vcode = fragment.verificationCode;
                    if (vcode != null) {
                        int type = fragment.verificationType;
                        RegisterBinding binding = fragment.binding;
                        if (binding != null) {
                            Editable editablePwd = ((TextInputEditText) binding.passwordInput).getText();
                            // Both entries are trimmed before any check, so spaces around a
                            // password neither count toward its length nor cause a mismatch.
                            String pwd = editablePwd != null ? StringsKt.trim((CharSequence) editablePwd.toString()).toString() : null;
                            RegisterBinding binding2 = fragment.binding;
                            if (binding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Editable editableConfirmPwd = ((TextInputEditText) binding2.confirmPasswordInput).getText();
                            String confirmPwd = editableConfirmPwd != null ? StringsKt.trim((CharSequence) editableConfirmPwd.toString()).toString() : null;
                            viewModel.getClass();

                            // The checks run in order and the first failure wins: blank, shorter
                            // than 6, longer than 16, then different from the confirmation.
                            // Example: a trimmed 5-character entry gets the min-length text
                            // formatted with 6, even when the confirmation also differs.
                            boolean isEmpty = pwd == null || StringsKt.isBlank(pwd);
                            String string;
                            if (isEmpty) {
                                string = BaseViewModel.getString(R.string.please_input_pwd);
                            } else {
                                if (pwd.length() < 6) {
                                    string = BaseViewModel.formatString(R.string.pwd_require_min_len, 6);
                                } else {
                                    int length = pwd.length();
                                    int i2 = 16;
                                    if (length > 16) {
                                        string = BaseViewModel.formatString(R.string.pwd_require_max_len, i2);
                                    } else {
                                        if (Intrinsics.areEqual(pwd, confirmPwd)) {
                                            // verificationType 1 hands SyncAccountCoroutine to
                                            // c_2.I and 2 hands SyncPolicyCoroutine, both built
                                            // from email, code and password. Any other value
                                            // throws IllegalArgumentException naming the type.
                                            // Both launches break out before a message is posted.
                                            if (type != 1) {
                                                if (type != 2) {
                                                    throw new IllegalArgumentException(androidx.activity.result.b.h("unknown vtype[", type, "]"));
                                                }
                                                c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, new SyncPolicyCoroutine(email, vcode, pwd, viewModel, null), 3);
                                                break;
                                            } else {
                                                c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, new SyncAccountCoroutine(email, vcode, pwd, viewModel, null), 3);
                                                break;
                                            }
                                        }
                                        string = BaseViewModel.getString(R.string.two_pwd_different);
                                    }
                                }
                            }
                            // Only validation failures reach this post.
                            viewModel.message.postValue(string);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vcode");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("email");
                    throw null;
                }
            }
            case 9: {
                RegisterActivity activity = (RegisterActivity) target;
                RegisterContract registerContract = RegisterActivity.CONTRACT;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                break;
            }
            case 10: {
                ComponentActivity owner = (ResetPwdActivity) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.onBackPressed();
                break;
            }
            case 11: {
                VerifyEmailFragment fragment = (VerifyEmailFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                VerifyCodeViewModel viewModel = fragment.getViewModel();
                String inputEmail = fragment.getInputEmail();
                int type = fragment.vtype;
                viewModel.getClass();
                boolean isEmpty;
                isEmpty = inputEmail == null || StringsKt.isBlank(inputEmail);
                if (isEmpty || (inputEmail.length() == 0) ? false : Pattern.compile("^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,8})$").matcher(inputEmail).matches()) {
                    c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, new SyncCountCoroutine(inputEmail, type, viewModel, null), 3);
                } else {
                    String result = BaseViewModel.getString(R.string.please_enter_correct_email);
                    viewModel.errorMessage.postValue(result);
                }
                break;
            }
            case 12: {
                NicknameFragment fragment = (NicknameFragment) target;
                int i = NicknameFragment.INIT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Requires an account id and a loaded userInfo; a missing userInfo or binding
                // throws the uninitialized-property exception.
                NicknameViewModel viewModel = (NicknameViewModel) fragment.viewModel.getValue();
                String accountId = AccountManager.getAccountId();
                Intrinsics.checkNotNull(accountId);
                User user = fragment.userInfo;
                if (user != null) {
                    FragmentBinding binding = fragment.binding;
                    if (binding != null) {
                        Editable text = ((AppCompatEditText) binding.input).getText();
                        String nickname = text != null ? text.toString() : null;
                        viewModel.getClass();
                        // Blank input posts the input prompt. Text equal to the current nickname
                        // posts true to nicknameUnchanged and sends no request. A length from 2 to
                        // 16 hands NicknameUpdateTask to c_2.I, and any other length posts the
                        // length hint. Example: "A" gets the hint and "Al" is sent; the text is
                        // not trimmed, so spaces count.
                        if (nickname == null || StringsKt.isBlank(nickname)) {
                            i = R.string.please_input_nickname;
                            nickname = BaseViewModel.getString(i);
                            viewModel.message.postValue(nickname);
                        } else {
                            if (Intrinsics.areEqual(nickname, user.getNickname())) {
                                viewModel.nicknameUnchanged.postValue(true);
                            } else {
                                if (nickname.length() >= 2 && nickname.length() <= 16) {
                                    c_2.I(ViewModelKt.getViewModelScope(viewModel), null, 0, new NicknameUpdateTask(accountId, nickname, viewModel, null), 3);
                                } else {
                                    i = R.string.nickname_len_hint;
                                    nickname = BaseViewModel.getString(i);
                                    viewModel.message.postValue(nickname);
                                }
                            }
                        }
                        break;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userInfo");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 13: {
                HelperCenterActivity activity = (HelperCenterActivity) target;
                activity.getClass();
                // The report joins CPU info, Build.HARDWARE and several chip properties, then
                // Build.DEVICE, Build.MODEL and several marketing-name properties, each read
                // through HelperCenterActivity.readProp and concatenated as returned.
                String msg = "请将此弹窗截图后发送给开发者\n-------SOC info-----\nproc/cpu=" + DeviceInfoUtils.readCpuInfo() + "\nHARDWARE=" +

                        Build.HARDWARE + "\n" + HelperCenterActivity.readProp("ro.soc.model") + HelperCenterActivity.readProp("ro.hardware.chipname") +

                        HelperCenterActivity.readProp("ro.chipname") + HelperCenterActivity.readProp("ro.board.platform") + HelperCenterActivity.readProp("ro.mediatek.platform") +

                        "\n-------Device info-----\nDEVICE=" + Build.DEVICE + "\nMODEL=" + Build.MODEL +

                        "\n" + HelperCenterActivity.readProp("ro.product.marketname") + HelperCenterActivity.readProp("ro.vendor.oplus.market.name") +

                        HelperCenterActivity.readProp("ro.oppo.market.name") + HelperCenterActivity.readProp("ro.config.marketing_name") +

                        HelperCenterActivity.readProp("ro.vendor.asus.product.mkt_name") + HelperCenterActivity.readProp("ro.lge.petname") +

                        HelperCenterActivity.readProp("ro.boot.vendor.lge.petname") + HelperCenterActivity.readProp("ro.vendor.vivo.market.name") +

                        HelperCenterActivity.readProp("ro.product.odm.marketname") + HelperCenterActivity.readProp("ro.vendor.product.ztename");
                // The dialog has a single OK button and is not dismissed by touches outside it.
                new AlertDialog.Builder(activity).setTitle("反馈弹窗").setMessage(msg).setPositiveButton(android.R.string.ok, null).show().setCanceledOnTouchOutside(false);
                break;
            }
            case 14: {
                Activity owner1 = (SplashActivity) target;
                owner1.finish();
                break;
            }
            case 15: {
                Fragment fragment = (AppsFragment) target;
                fragment.getClass();
                boolean largeScreen = ScreenSize.isLargeScreen;

                Context requireContext = fragment.requireContext();
                Intent intent = new Intent(requireContext, AppsAnalyzeActivity.class);
                // The analyzer activity receives the extra type 2, and the tracking event is
                // logged after the start call.
                intent.putExtra("type", 2);
                requireContext.startActivity(intent);
                TrackerDispatcher.instance.logEventWithParams(null, "app_ana_click");
                break;
            }
            case 16: {
                Fragment fragment = (MainTabFragment) target;
                // requireActivity is cast to MainActivity, so this fragment must be hosted by it.
                MainActivity activity = (MainActivity) fragment.requireActivity();
                activity.showFragment(MainTab.class);
                break;
            }
            case 17: {
                Fragment fragment = (ScreenFragment) target;
                Activity requireActivity = fragment.requireActivity();
                Intent intent = new Intent(fragment.requireActivity(), ScreenSizeActivity.class);
                requireActivity.startActivity(intent);
                break;
            }
            case 18: {
                FeedbackFragment feedback = (FeedbackFragment) target;
                feedback.openFeedback();
                break;
            }
            case 19: {
                StorageTabFragment fragment = (StorageTabFragment) target;
                int defaultCode = StorageTabFragment.DEFAULT_CODE;
                // Nothing happens when the fragment is invalid, and only the tracking event fires
                // when no path is selected.
                if (!fragment.isFragmentInvalid()) {
                    TrackerDispatcher.instance.logEventWithParams(null, "storage_ana_click");

                    if (!TextUtils.isEmpty(fragment.selectedPath)) {
                        String selectedPath = fragment.selectedPath;
                        // There are three outcomes. With storage permission the analyzer opens on
                        // the selected path. When the permission can no longer be requested, the
                        // missing-permission dialog shows its summary. Otherwise the launcher asks
                        // for it and a flag records that a request was made.
                        boolean granted = PermissionChecker.hasStoragePermission(fragment.requireContext());
                        if (granted) {
                            Context requireContext = fragment.requireContext();
                            Intent intent = new Intent(requireContext, StorageAnalyzeActivity.class);
                            intent.putExtra("analyze_path", (String) selectedPath);
                            requireContext.startActivity(intent);
                        } else if (!PermissionChecker.canRequestStoragePermission(fragment)) {
                            MissingPermissionDialog.show(fragment, R.string.storage_analyze_permission_summary);
                        } else {
                            // request permission
                            fragment.storageLauncher.launch();
                            AppPreferences.putBoolean("already_request_storage_permission", true);
                        }
                    }
                }
                break;
            }
            case 20: {
                ContainerFragment fragment = (ContainerFragment) target;
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 21: {
                Fragment fragment = (WifiTestFragment) target;
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 22: {
                ColorTestFragment fragment = (ColorTestFragment) target;
                if (!fragment.isFragmentInvalid()) {
                    // Each click advances colorIndex and repaints; the click that brings it to 5
                    // applies that step and then finishes the host activity.
                    fragment.colorIndex++;
                    fragment.applyBackgroundColor();
                    if (fragment.colorIndex == 5) {
                        fragment.requireActivity().finish();
                    }
                }
                break;
            }
            case 23: {
                GrayTestFragment fragment = (GrayTestFragment) target;
                // The grid count doubles on each click until the doubled value passes 256.
                // Example: from 128 the value 256 is applied, and from 256 the computed 512
                // finishes the activity instead, if the fragment is still valid.
                int i = fragment.view.getCount() * 2;
                if (i > 256) {
                    if (!fragment.isFragmentInvalid()) {
                        fragment.requireActivity().finish();
                    }
                } else {
                    fragment.view.setCount((int) i);
                }
                break;
            }
            case 24: {
                GrayBlackWhiteTestFragment fragment = (GrayBlackWhiteTestFragment) target;
                if (!fragment.isFragmentInvalid()) {
                    // A view tagged with itself marks that the colors were already swapped once,
                    // so the next click finishes the activity.
                    if (fragment.view.getTag() == fragment.view) {
                        fragment.requireActivity().finish();
                    } else {
                        int backgroundColor = fragment.view.backgroundColor;
                        NumberGridView view = fragment.view;
                        Paint paint = view.textPaint;
                        // -16777216 is opaque black and -1 opaque white as ARGB ints; background
                        // and text paint are swapped together so the numbers stay readable.
                        if (backgroundColor == -16777216) {
                            view.backgroundColor = -1;
                            paint.setColor(-16777216);
                        } else {
                            view.backgroundColor = -16777216;
                            paint.setColor(-1);
                        }
                        // invalidate redraws the view with the new colors, and the tag set
                        // afterwards arms the finishing branch.
                        view.invalidate();
                        NumberGridView view2 = fragment.view;
                        view2.setTag(view2);
                    }
                }
                break;
            }
            case 25: {
                ThemeViewHolder holder = (ThemeViewHolder) target;
                // A negative position means the holder is no longer bound, so the click is
                // ignored.
                int position = holder.getBindingAdapterPosition();
                if (position >= 0) {
                    ThemeAdapter adapter = (ThemeAdapter) holder.getBindingAdapter();
                    if (adapter == null) {
                        break;
                    }
                    // The old index is kept so both rows rebind: the new selection and, when it
                    // was in range, the previous one. Example: moving from 2 to 5 notifies 5 and
                    // then 2, while a previous -1 notifies only 5.
                    int selectedIndex = adapter.selectedIndex;
                    adapter.selectedIndex = position;
                    adapter.notifyItemChanged(position);
                    if (selectedIndex >= 0 && selectedIndex < adapter.getItemCount()) {
                        adapter.notifyItemChanged(selectedIndex);
                    }
                }
                break;
            }
            case 26: {
                MoreAppsItemView view3 = (MoreAppsItemView) target;
                // Opens the app named by the view's package name, with "UsApp" as the third
                // argument.
                BuildFlags.openApp(view3.getContext(), view3.packageName, "UsApp");
                break;
            }
            case 27: {
                RepeatGroupViewHolder holder = (RepeatGroupViewHolder) target;
                int position = holder.getBindingAdapterPosition();
                if (position >= 0) {
                    RepeatFileFloatingView view3 = holder.owner;
                    // The position must be bound and inside groups before the item is read.
                    if (position < view3.groups.size()) {
                        FileItem group = (FileItem) view3.groups.get(position);
                        // The flag flips and the row rebinds first. A list change is posted on
                        // expand only when this is the last item or the next item's groupId is -1,
                        // and on collapse only when a next item exists whose groupId is not -1.
                        group.state.expanded = !group.state.expanded;
                        view3.adapter.notifyItemChanged(position);
                        View view4;
                        RepeatListChangeTask task;
                        if (group.state.expanded) {
                            if (position != view3.groups.size() - 1
                                    && ((FileItem) view3.groups.get(position + 1)).groupId != -1) {
                                break;
                            }
                            view4 = view3.recyclerView;
                            // Mode 0 goes with expanding and mode 1 with collapsing.
                            task = new RepeatListChangeTask(holder, position, group, 0);
                        } else {
                            if (position == view3.groups.size() - 1
                                    || ((FileItem) view3.groups.get(position + 1)).groupId == -1) {
                                break;
                            }
                            view4 = view3.recyclerView;
                            task = new RepeatListChangeTask(holder, position, group, 1);
                        }
                        // Posting to the RecyclerView runs the task after the current click
                        // handling has finished, not during it.
                        view4.post(task);
                    }
                }
                break;
            }

            default: {
                // Any code not listed above lands here, so the target must be an
                // AppListDialogData.
                Context context = v.getContext();
                AppListDialogData data = (AppListDialogData) target;
                AppListDialogContext appListDialogContext = new AppListDialogContext(context, data.items);
                AlertDialog dialog = new AlertDialog.Builder(appListDialogContext.context)
                        .setTitle(data.title)
                        .setView((int) R.layout.appa_dialog_app_list)
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                // Styled with the app's accent color after show(), and made not cancelable by
                // outside touches.
                DialogUtils.styleDialog(dialog, AppPreferences.accentColor());
                dialog.setCanceledOnTouchOutside(false);
                // The dialog is dismissed if its layout lacks the recycler or the progress bar;
                // with both present the adapter is attached and loading runs on AsyncTask's
                // executor with the dialog and progress bar passed along.
                RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
                if (recyclerView != null) {
                    appListDialogContext.adapter = new AppListAdapter(appListDialogContext);
                    recyclerView.setAdapter(appListDialogContext.adapter);
                } else {
                    dialog.dismiss();
                    return;
                }
                View progressBar = dialog.findViewById(R.id.progressBar);
                if (progressBar != null) {
                    AsyncTask.execute(new androidx.room.e(appListDialogContext, dialog, progressBar, 14));
                } else {
                    dialog.dismiss();
                }
                break;
            }
        }
    }
}
