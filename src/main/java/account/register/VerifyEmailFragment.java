/*
 * Shows the screen where a user enters an email and a verification code, either to create an
 * account (vtype 1) or to change a password (vtype 2). onCreate reads vtype and an optional fixed
 * email from the required arguments and registers the login launcher. onCreateView inflates the
 * layout and builds the binding. onViewCreated then wires the buttons, sets the title, login link
 * and agreement checkbox for the mode, and subscribes five observers to the VerifyCodeViewModel.
 * The constructor builds the shake animator, and onDestroy cancels it. onCreate must run before
 * onViewCreated, because the mode and email it stores are read there, and getInputEmail needs the
 * binding from onCreateView.
 */
package account.register;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.braronor.deviceinfo.DeviceInfoApp;
import com.braronor.deviceinfo.pro.account.login.LogInActivity;
import com.braronor.deviceinfp.R;

import agreement.ContinuationKey;
import app.animation.AnimationUpdateListener;
import app.animation.ClickActionListener;
import app.clean.ui.IndexedClickListener;
import app.login.LogInResultContract;
import app.redeem.FragmentProvider;
import app.redeem.ViewModelOwnerLambda;
import app.redeem.ViewModelStoreLambda;
import app.theme.DialogUtils;
import base.BaseFragment;
import kotlin.LazyKt;
import livedata.EventLiveData;
import listeners.IndexedCheckedListener;
import lifecycle.ObserverWrapper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.text.StringsKt;
import ui.layout.ScreenBinding;

public final class VerifyEmailFragment extends BaseFragment {
    public static final int DEFAULT_VTYPE = 0;

    /**
     * Resolved only on the first getValue in getViewModel; the owner producers passed to
     * createViewModelLazy decide which store holds the view model.
     */
    public final Lazy viewModel;
    // Endless back-and-forth animation, cancelled in onDestroy
    public final ValueAnimator shakeAnimator;

    /**
     * Starts at 1 (create account) and is kept when the arguments have no "vtype" key.
     */
    public int vtype = 1;
    /**
     * Null means the user types the address; non-null locks the input to this value.
     */
    public String email;
    public ScreenBinding binding;
    /**
     * Assigned in onCreate.
     */
    public ActivityResultLauncher loginLauncher;

    public VerifyEmailFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(2, this);
        Lazy storeOwner = LazyKt.lazy(new ViewModelOwnerLambda(ownerProducer, 2));
        // Creating the lazy in the constructor is allowed because nothing here touches the view
        // model until getViewModel runs.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(VerifyCodeViewModel.class),
                new ViewModelStoreLambda(storeOwner, 2), new ViewModelExtrasLambda(storeOwner),
                new ViewModelFactoryLambda(this, storeOwner));
        // Uses the application-wide resources because the fragment has no context yet in its
        // constructor.
        Resources resources = DeviceInfoApp.instance.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "instance.resources");
        float distance = com.bumptech.glide.c_2.w(7.0F, resources);
        // The value swings symmetrically around zero, between -distance and +distance.
        ValueAnimator animator = ValueAnimator.ofFloat(-distance, distance);
        // 2 and -1 are ValueAnimator.REVERSE and ValueAnimator.INFINITE.
        animator.setRepeatMode(2);
        animator.setRepeatCount(-1);
        animator.addUpdateListener(new AnimationUpdateListener(2, this));
        // Each one-way sweep takes 600 ms, so a full out-and-back cycle takes 1200 ms.
        animator.setDuration(600L);
        shakeAnimator = animator;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_verify_email, container, false);
        // i always holds the id of the view being looked up, so the exception at the end can name
        // whichever one was missing.
        int i = R.id.btn_get_code;
        AppCompatTextView btnGetCode = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btn_get_code);
        if (btnGetCode != null) {
            i = R.id.btn_next_step;
            MaterialButton btnNextStep = (MaterialButton) ViewBindings.findChildViewById(inflate, i);
            if (btnNextStep != null) {
                i = R.id.checkbox_agree;
                CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(inflate, i);
                if (checkBox != null) {
                    i = R.id.checkbox_container;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                    if (linearLayout != null) {
                        i = R.id.hint_arrow;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.hint_arrow);
                        if (imageView != null) {
                            i = R.id.input_email;
                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
                            if (textInputEditText != null) {
                                i = R.id.input_email_layout;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(inflate, i);
                                if (textInputLayout != null) {
                                    i = R.id.input_vcode;
                                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, i);
                                    if (textInputEditText2 != null) {
                                        i = R.id.progressbar_get_code;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, i);
                                        if (progressBar != null) {
                                            i = R.id.text_login_now;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, i);
                                            if (textView != null) {
                                                i = R.id.tv_agree_content;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                if (textView2 != null) {
                                                    i = R.id.tv_title;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, i);
                                                    if (textView3 != null) {
                                                        // The layout root is the FrameLayout returned as the
                                                        // fragment's view.
                                                        FrameLayout frameLayout = (FrameLayout) inflate;
                                                        // The binding's field names differ from the ids:
                                                        // onViewCreated reads btn_get_code as headerView,
                                                        // btn_next_step as titleInput, input_email as
                                                        // nameInput, text_login_now as labelOne,
                                                        // tv_agree_content as labelTwo, tv_title as
                                                        // labelThree and checkbox_container as bodyLayout.
                                                        this.binding = new ScreenBinding(frameLayout, btnGetCode, btnNextStep, checkBox, linearLayout, imageView, textInputEditText, textInputLayout, textInputEditText2, progressBar, textView, textView2, textView3);
                                                        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.root");
                                                        return frameLayout;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, for example a layout without input_vcode names
        // that id's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final VerifyCodeViewModel getViewModel() {
        // The first call creates or fetches the view model; later calls return the same instance.
        return (VerifyCodeViewModel) viewModel.getValue();
    }

    // The email passed in the arguments takes precedence over the typed one
    public final String getInputEmail() {
        String str = email;
        if (str != null) {
            return str;
        }
        // Before onCreateView the binding is null and the method throws, so it can only be used
        // while the view exists.
        ScreenBinding screenBinding = binding;
        if (screenBinding != null) {
            Editable text = ((TextInputEditText) screenBinding.nameInput).getText();
            if (text != null) {
                String source = text.toString();
                if (source != null) {
                    // Surrounding whitespace is removed, so "  abc  " is returned as "abc"; an
                    // empty field yields an empty string, not null.
                    return StringsKt.trim(source).toString();
                }
            }
            // Null only when the edit text returns no Editable.
            return null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // requireArguments throws IllegalStateException if the fragment was created without a
        // Bundle.
        this.vtype = requireArguments().getInt("vtype", this.vtype);
        // A missing "email" key leaves the field null, so the address input stays editable.
        this.email = requireArguments().getString("email", null);
        // Registration happens in onCreate because activity-result launchers must be registered
        // before the fragment reaches the STARTED state.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(LogInActivity.LOGIN_CONTRACT, new androidx.constraintlayout.core.state.a_2(9, this));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026}\n            }\n        }");
        this.loginLauncher = registerForActivityResult;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The animator repeats forever, so cancelling it here stops its update listener from
        // calling into the destroyed fragment.
        this.shakeAnimator.cancel();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        ScreenBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatTextView) binding.headerView).setOnClickListener(new ClickActionListener(11, this));
        ((MaterialButton) binding.titleInput).setOnClickListener(new IndexedClickListener(5, this, binding));
        TextInputEditText textInputEditText = (TextInputEditText) binding.nameInput;
        // The input is editable only when no email came in the arguments; setText(null) leaves it
        // empty.
        textInputEditText.setEnabled(this.email == null);
        textInputEditText.setText(this.email);
        int i = this.vtype;
        TextView textView = binding.labelThree;
        TextView textView2 = binding.labelOne;
        // 1 configures account creation, 2 configures password change, and any other value, such
        // as 0, throws IllegalArgumentException.
        if (i != 1) {
            if (i != 2) {
                throw new IllegalArgumentException(androidx.activity.result.b.h("unknown vtype[", this.vtype, "]"));
            }
            textView.setText(R.string.change_password);
            Intrinsics.checkNotNullExpressionValue(textView2, "textLoginNow");
            // 8 is View.GONE, so password change never offers the login link.
            textView2.setVisibility(8);
        } else {
            textView.setText(R.string.create_account);
            Intrinsics.checkNotNullExpressionValue(textView2, "textLoginNow");
            // 0 is View.VISIBLE; the link shows unless the caller passes key.show_login_entrance
            // as false.
            textView2.setVisibility(requireArguments().getBoolean("key.show_login_entrance", true) ? 0 : 8);
            String string = getString(R.string.already_have_an_account);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.already_have_an_account)");
            String string2 = getString(R.string.login_now);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.login_now)");
            // The two strings are joined with a single space, so the spans below start at the
            // space.
            SpannableString spannableString = new SpannableString(string + " " + string2);
            // The colour covers from the end of the first string to the end of the text; for "Have
            // one? Log in" that is [9, 16). 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorPrimary)), string.length(), spannableString.length(), 33);
            // LoginLinkSpan covers the same range as the colour, so the coloured part is also the
            // clickable part.
            spannableString.setSpan(new LoginLinkSpan(this), string.length(), spannableString.length(), 33);
            textView2.setText(spannableString);
            // Without LinkMovementMethod, touches on the clickable span would not be delivered.
            textView2.setMovementMethod(LinkMovementMethod.getInstance());
            View linearLayout = binding.bodyLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "checkboxContainer");
            // 0 is View.VISIBLE; the agreement row is shown only in create-account mode.
            linearLayout.setVisibility(0);
            CompoundButton checkBox = (CheckBox) binding.checkBox;
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            // Tints the checkbox with colorPrimary, the same colour as the login link.
            checkBox.setButtonTintList(DialogUtils.tintList(requireContext, ContextCompat.getColor(requireContext(), R.color.colorPrimary)));
            checkBox.setOnCheckedChangeListener(new IndexedCheckedListener(4, this));
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            int hintColor = com.bumptech.glide.d_2.y(requireContext2, android.R.attr.textColorHint);
            TextView textView3 = binding.labelTwo;
            // The agreement text uses the theme's hint colour, looked up through d_2.y.
            textView3.setTextColor(hintColor);
            LogInResultContract logInResultContract = LogInActivity.LOGIN_CONTRACT;
            Context requireContext3 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext()");
            textView3.setText(ContinuationKey.agreementText(requireContext3));
            // Lets any clickable spans in the agreement text respond to touches.
            textView3.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // All five observers are bound to the view lifecycle, so they detach when the view is
        // destroyed even though the fragment and view model live on; indexes 0 to 4 pick each
        // ObserverLambda's handler.
        EventLiveData messageData = getViewModel().messageData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        ObserverLambda observer = new ObserverLambda(this, 0);
        messageData.observe(viewLifecycleOwner, new ObserverWrapper(8, observer));
        LiveData codeButtonStateData = getViewModel().codeButtonStateData;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        ObserverLambda observer2 = new ObserverLambda(this, 1);
        codeButtonStateData.observe(viewLifecycleOwner2, new ObserverWrapper(8, observer2));
        LiveData loadingStateData = getViewModel().loadingStateData;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        ObserverLambda observer3 = new ObserverLambda(this, 2);
        loadingStateData.observe(viewLifecycleOwner3, new ObserverWrapper(8, observer3));
        LiveData verifyResultData = getViewModel().verifyResultData;
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        ObserverLambda observer4 = new ObserverLambda(this, 3);
        verifyResultData.observe(viewLifecycleOwner4, new ObserverWrapper(8, observer4));
        LiveData resultDataLive = getViewModel().resultDataLive;
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        ObserverLambda observer5 = new ObserverLambda(this, 4);
        resultDataLive.observe(viewLifecycleOwner5, new ObserverWrapper(8, observer5));
    }
}
