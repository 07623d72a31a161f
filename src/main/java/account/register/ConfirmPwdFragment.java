/*
 * Shows the step where a user sets a password after e-mail verification, reading the e-mail, code
 * and verification type from its arguments and getting results back through a RegisterViewModel.
 * The view model is created lazily from an owner made by FragmentProvider, and
 * FragmentCreationExtras and FragmentViewModelFactory take their extras and factory from that same
 * owner. onCreate must run before onViewCreated, which reads email, and onCreateView must set
 * binding before onViewCreated uses it. onViewCreated fills the summary text, wires the next
 * button and subscribes four view model streams to PasswordResultCallback, whose kinds 0 to 3
 * handle errors, loading, login data and a changed password.
 */
package account.register;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.d_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.braronor.deviceinfp.R;

import app.animation.ClickActionListener;
import app.redeem.FragmentProvider;
import app.redeem.ViewModelOwnerLambda;
import app.redeem.ViewModelStoreLambda;
import kotlin.Lazy;
import base.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import lifecycle.ObserverWrapper;
import binding.RegisterBinding;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

public final class ConfirmPwdFragment extends BaseFragment {
    public static final int NO_FLAGS = 0;
    /**
     * Assigned in onCreateView; onViewCreated throws an uninitialized-property error if it is
     * still null.
     */
    public RegisterBinding binding;
    public final Lazy viewModel;
    public String email;
    public String verificationCode;
    /**
     * Defaults to 1 and keeps that value when the arguments carry no "vtype" entry.
     */
    public int verificationType = 1;

    public ConfirmPwdFragment() {
        FragmentProvider ownerProducer = new FragmentProvider(1, this);
        Lazy lazy = LazyKt.lazy(new ViewModelOwnerLambda(ownerProducer, 1));
        // One shared lazy owner feeds the store, the creation extras and the factory, so all three
        // come from the same ViewModelStoreOwner; nothing is built until viewModel.getValue() is
        // first called in onViewCreated.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RegisterViewModel.class), new ViewModelStoreLambda(lazy, 1), new FragmentCreationExtras(lazy), new FragmentViewModelFactory(this, lazy));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment has no bundle, and the
        // checkNotNull calls throw NullPointerException if "email" or "vcode" is missing.
        Bundle arguments = requireArguments();
        String string = arguments.getString("email");
        Intrinsics.checkNotNull(string);
        this.email = string;
        String string2 = arguments.getString("vcode");
        Intrinsics.checkNotNull(string2);
        this.verificationCode = string2;
        this.verificationType = arguments.getInt("vtype", this.verificationType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.fragment_confirm_pwd, container, false);
        // i always holds the ID being looked up, so the exception below names the first view the
        // layout lacks; e.g. if input_password is absent, the message ends with that resource's
        // full name.
        int i = R.id.btn_next_step;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.btn_next_step);
        if (materialButton != null) {
            i = R.id.input_password;
            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.input_password);
            if (textInputEditText != null) {
                i = R.id.input_retype_password;
                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.input_retype_password);
                if (textInputEditText2 != null) {
                    i = R.id.tv_summary;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_summary);
                    if (textView != null) {
                        // The layout's root must be a FrameLayout or this cast throws
                        // ClassCastException.
                        FrameLayout root = (FrameLayout) inflate;
                        this.binding = new RegisterBinding(root, materialButton, textInputEditText, textInputEditText2, textView);
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RegisterBinding registerBinding = this.binding;
        if (registerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView textView = (TextView) registerBinding.summaryView;
        String currentEmail = this.email;
        if (currentEmail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        String string = getString(R.string.create_password_summary, currentEmail);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.create_password_summary, email)");
        SpannableString spannableString = new SpannableString(string);
        String str = this.email;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("email");
            throw null;
        }
        // Highlight the e-mail address inside the summary text
        int i = StringsKt.indexOf(string, str, 0, false);
        // The span covers the first occurrence of the e-mail in the formatted text: for an address
        // of length 9 found at index 20, characters 20 to 28 are coloured, with end index 29
        // exclusive. The code relies on the string resource containing the e-mail verbatim.
        int length = str.length();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // The colour comes from d_2.y, given the context and the theme attribute textColorPrimary.
        spannableString.setSpan(new ForegroundColorSpan(d_2.y(requireContext, android.R.attr.textColorPrimary)), i, length + i, 33);
        textView.setText(spannableString);
        int i2 = 8;
        ((MaterialButton) registerBinding.button).setOnClickListener(new ClickActionListener(i2, this));
        // Observers are tied to the view lifecycle owner, so they are removed when the view is
        // destroyed and a later onViewCreated adds fresh ones without stacking duplicates.
        Lazy payViewModelLazy = this.viewModel;
        ((RegisterViewModel) payViewModelLazy.getValue()).errorMessages.observe(getViewLifecycleOwner(), new ObserverWrapper(7, new PasswordResultCallback(this, 0)));
        ((RegisterViewModel) payViewModelLazy.getValue()).loadingStateExposed.observe(getViewLifecycleOwner(), new ObserverWrapper(7, new PasswordResultCallback(this, 1)));
        ((RegisterViewModel) payViewModelLazy.getValue()).loginDataExposed.observe(getViewLifecycleOwner(), new ObserverWrapper(7, new PasswordResultCallback(this, 2)));
        ((RegisterViewModel) payViewModelLazy.getValue()).passwordChangedExposed.observe(getViewLifecycleOwner(), new ObserverWrapper(7, new PasswordResultCallback(this, 3)));
    }
}
