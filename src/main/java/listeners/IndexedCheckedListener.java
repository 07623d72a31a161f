package listeners;

import android.widget.CompoundButton;

import account.register.VerifyEmailFragment;

/**
 * Check-box listeners chosen by kind. 4: the agreement box of VerifyEmailFragment; ticking it
 * stops the hint that points at it.
 */
public final class IndexedCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final int kind;
    private final Object target;

    public IndexedCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 4 && isChecked) {
            ((VerifyEmailFragment) target).getViewModel().requestState.postValue(Boolean.FALSE);
        }
    }
}
