/*
 * One Function1 class serves four observers of the pro screen, picked by kind; invoke reads the
 * activity's binding on every call, so the binding must be set before any value arrives. Kinds 0
 * and 1 ignore the value and redraw the user, kind 2 shows or hides the tip row, and every other
 * kind drives the loading views.
 */
package account.task;

import android.view.View;

import com.braronor.deviceinfo.pro.account.AccountProActivity;

import app.state.LoadingData;
import app.ui.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import prostatus.AccountState;
import ui.layout.AccountProBinding;

/**
 * AccountProActivity's observers: 0 a purchase event and 1 a new user (redraw), 2 the head tip
 * (AccountState), 3 the loading state.
 */
public final class LiveDataObserver implements Function1 {
    private final AccountProActivity activity;
    private final int kind;

    public LiveDataObserver(AccountProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        AccountProBinding binding = activity.binding;
        switch (kind) {
            case 0:
            case 1:
                activity.updateUserInfo();
                break;
            case 2: {
                AccountState state = (AccountState) value;
                // A null state, or one without tips, hides the text and its buttons together; the
                // buttons' own flags are applied only when shown, so hidden buttons keep their
                // last visibility.
                boolean show = state != null && state.tips != null;
                binding.tvHeadTips.setVisibility(show ? View.VISIBLE : View.GONE);
                binding.headTipsButtonsContainer.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    binding.tvHeadTips.setText(state.tips);
                    binding.btnTipsLogin.setVisibility(state.showLogin ? View.VISIBLE : View.GONE);
                    binding.btnTipsRegister.setVisibility(state.showRegister ? View.VISIBLE : View.GONE);
                    binding.btnTipsBind.setVisibility(state.showBind ? View.VISIBLE : View.GONE);
                    binding.btnTipsRestore.setVisibility(state.showBind ? View.VISIBLE : View.GONE);
                }
                break;
            }
            default:
                // Anything that is not a LoadingData with show set, null included, hides both the
                // inline progress and the loading dialog.
                if (value instanceof LoadingData && ((LoadingData) value).show) {
                    binding.purchaseLoading.setVisibility(View.VISIBLE);
                    AppUtils.showDefaultLoading(activity);
                } else {
                    binding.purchaseLoading.setVisibility(View.GONE);
                    AppUtils.dismissLoading(activity);
                }
        }
        return Unit.INSTANCE;
    }
}
