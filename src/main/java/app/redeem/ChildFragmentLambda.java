/*
 * Serves as a callback for the redeem code dialog, with kind choosing the behavior. Kind 0 takes
 * LoadingData and shows or dismisses a loading dialog in the dialog's child fragment manager. Any
 * other kind takes a String and shows it as a short toast. Both paths return Unit.
 */
package app.redeem;

import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.ui.dialog.LoadingDialogFragment;
import app.state.LoadingData;
import kotlin.Unit;
import databinding.FragmentBinding;
import app.ui.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChildFragmentLambda extends Lambda implements Function1 {
    public final int kind;
    public final RedeemCodeDialog fragment;

    public ChildFragmentLambda(RedeemCodeDialog redeemCodeDialog, int i) {
        super(1);
        this.kind = i;
        this.fragment = redeemCodeDialog;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unitValue = Unit.INSTANCE;
        int i = this.kind;
        RedeemCodeDialog redeemCodeDialog = this.fragment;
        switch (i) {
            case 0:
                LoadingData loadingData = (LoadingData) p0;
                // Using the child fragment manager places the loading dialog under the redeem
                // dialog rather than directly under the activity.
                if (loadingData.show) {
                    AppUtils companion = LoadingDialogFragment.DEFAULT_KEY;
                    FragmentManager childFragmentManager = redeemCodeDialog.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    AppUtils.showLoadingDialogFragment(companion, childFragmentManager, false, null, 6);
                } else {
                    AppUtils companion = LoadingDialogFragment.DEFAULT_KEY;
                    FragmentManager childFragmentManager = redeemCodeDialog.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    AppUtils.dismissLoadingDialog(childFragmentManager);
                }
                return unitValue;
            default:
                String str = (String) p0;
                FragmentBinding fragmentBinding = redeemCodeDialog.binding;
                // The toast needs a context from the inflated layout. If binding was never set, an
                // uninitialized-property exception is thrown, and the throw null after it is never
                // reached. 0 is Toast.LENGTH_SHORT.
                if (fragmentBinding != null) {
                    Toast.makeText(((LinearLayout) fragmentBinding.root).getContext(), str, 0).show();
                    return unitValue;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }
}
