/*
 * Builds the nickname edit dialog around an inflated FragmentBinding, prefilled from the "user"
 * argument, and wires it to a NicknameViewModel held in this fragment's own store. Four view-model
 * streams drive the dialog. message shows as a toast. liveData shows or dismisses a loading dialog
 * in the child fragment manager. nicknameUnchanged and updated each close the dialog. The fragment
 * must be created through newInstance, because onCreateDialog reads its arguments.
 */
package nickname;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelLazy;

import com.braronor.deviceinfo.pro.account.mode.User;
import com.braronor.deviceinfp.R;

import app.redeem.DialogShowListener;
import app.redeem.ShowKeyboardRunnable;
import app.state.LoadingData;
import app.ui.AppUtils;
import databinding.FragmentBinding;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import lifecycle.ObserverWrapper;

/**
 * The nickname dialog of the account screen: 2 to 16 characters, saved when confirmed
 * (ClickActionListener 12).
 */
public final class NicknameFragment extends AppCompatDialogFragment {
    public static final int MARKER = 0;
    public static final int INIT_FLAG = MARKER;

    public FragmentBinding binding;
    public User userInfo;
    /**
     * The lazy resolves NicknameViewModel on the first getValue(), from this fragment's
     * ViewModelStore and default factory, so later reads return that same instance.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(NicknameViewModel.class),
            () -> getViewModelStore(), () -> getDefaultViewModelProviderFactory(), () -> getDefaultViewModelCreationExtras());

    /**
     * Use this factory rather than the constructor: onCreateDialog calls requireArguments(), which
     * throws when no Bundle was set.
     */
    public static NicknameFragment newInstance(User user) {
        NicknameFragment fragment = new NicknameFragment();
        Bundle args = new Bundle();
        args.putParcelable("user", user);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A Bundle without a "user" entry gives null here, which leaves the input empty instead of
        // failing.
        userInfo = requireArguments().getParcelable("user");
        binding = FragmentBinding.inflate(getLayoutInflater());
        binding.input.setHint(R.string.nickname_len_hint);
        if (userInfo != null) {
            binding.input.setText(userInfo.getNickname());
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.nickname)
                .setView(binding.root)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogShowListener(dialog, this, 1));
        // Posting defers the runnable until the root view's queue runs it, which is after this
        // method has returned the dialog.
        binding.root.post(new ShowKeyboardRunnable(binding, 1));
        NicknameViewModel vm = (NicknameViewModel) viewModel.getValue();
        // The observers are bound to this fragment's lifecycle, so they stop receiving values once
        // it is destroyed.
        vm.message.observe(this, new ObserverWrapper(5, value -> {
            Toast.makeText(requireContext(), (String) value, Toast.LENGTH_SHORT).show();
            return Unit.INSTANCE;
        }));
        vm.liveData.observe(this, new ObserverWrapper(5, value -> {
            if (((LoadingData) value).show) {
                // The child fragment manager makes the loading dialog belong to this dialog
                // fragment, and the dismiss branch looks it up in that same manager.
                AppUtils.showLoadingDialogFragment(app.ui.dialog.LoadingDialogFragment.DEFAULT_KEY, getChildFragmentManager(), false, null, 6);
            } else {
                AppUtils.dismissLoadingDialog(getChildFragmentManager());
            }
            return Unit.INSTANCE;
        }));
        // Both outcomes close the dialog; what tells them apart is decided only in the view model.
        vm.nicknameUnchanged.observe(this, new ObserverWrapper(5, value -> {
            dismiss();
            return Unit.INSTANCE;
        }));
        vm.updated.observe(this, new ObserverWrapper(5, value -> {
            dismiss();
            return Unit.INSTANCE;
        }));
        return dialog;
    }
}
