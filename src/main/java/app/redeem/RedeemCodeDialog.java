/*
 * Builds the redeem-code alert around an inflated input binding and wires it to a RedeemViewModel.
 * ViewModelLazy creates that model on first use in this fragment's ViewModelStore, so it outlives
 * recreation of the dialog. Each onCreateDialog call inflates a fresh binding and registers three
 * observers tied to this fragment's lifecycle.
 */
package app.redeem;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelLazy;

import com.braronor.deviceinfp.R;

import databinding.FragmentBinding;
import kotlin.jvm.internal.Reflection;
import lifecycle.ObserverWrapper;

/**
 * The redeem-code dialog of the account screen: the code is checked ([A-Za-z0-9-]) and redeemed
 * when confirmed (ClickActionListener 7); lifetime VIPs are told they need none.
 */
public final class RedeemCodeDialog extends AppCompatDialogFragment {
    public static final int MARKER = 0;
    public static final int DEFAULT_MODE = MARKER;

    public FragmentBinding binding;
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RedeemViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        binding = FragmentBinding.inflate(getLayoutInflater());
        binding.input.setHint(R.string.please_input_redeem_code);
        // Confirm gets no listener of its own here; the listener set on show receives both the
        // dialog and this fragment.
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.redeem_code)
                .setView(binding.root)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog, this, 0));
        // Posted to the root view so it runs only after the view is attached and laid out.
        binding.root.post(new ShowKeyboardRunnable(binding, 0));
        RedeemViewModel vm = (RedeemViewModel) viewModel.getValue();
        // result and messageEvent share ChildFragmentLambda, told apart by the 0 or 1 argument;
        // dialogEvent goes to RedeemResultLambda.
        vm.result.observe(this, new ObserverWrapper(4, new ChildFragmentLambda(this, 0)));
        vm.messageEvent.observe(this, new ObserverWrapper(4, new ChildFragmentLambda(this, 1)));
        vm.dialogEvent.observe(this, new ObserverWrapper(4, new RedeemResultLambda(this)));
        return dialog;
    }
}
