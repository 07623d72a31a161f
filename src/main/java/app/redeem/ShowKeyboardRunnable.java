/*
 * Focuses the edit text in a FragmentBinding and asks for the soft keyboard; both kind values run
 * the same steps. On Android R and later it uses the view's WindowInsetsController. It falls back
 * to InputMethodManager below R, or when the view has no controller, as happens before it is
 * attached to a window.
 */
package app.redeem;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.listener.FeatureFlags;
import databinding.FragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ShowKeyboardRunnable implements Runnable {
    public final int kind;
    public final FragmentBinding binding;

    public ShowKeyboardRunnable(FragmentBinding binding, int i) {
        this.kind = i;
        this.binding = binding;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        FragmentBinding binding = this.binding;
        switch (kind) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    View editText = (AppCompatEditText) binding.editText;
                    // Focus is requested first because the keyboard attaches to the focused view.
                    editText.requestFocus();
                    if (FeatureFlags.ATLEAST_R) {
                        WindowInsetsController windowInsetsController = editText.getWindowInsetsController();
                        if (windowInsetsController != null) {
                            windowInsetsController.show(WindowInsets.Type.ime());
                            // Returning here skips the InputMethodManager fallback, so the
                            // keyboard is requested only once.
                            return;
                        }
                    }
                    // "input_method" is the Context.INPUT_METHOD_SERVICE name; flags 0 asks for an
                    // explicit show.
                    InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                            .getSystemService("input_method");
                    // If the service is unavailable, no keyboard is requested and the view just
                    // keeps focus.
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editText, 0);
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(binding, "$this_apply");
                    View editText = (AppCompatEditText) binding.editText;
                    editText.requestFocus();
                    if (FeatureFlags.ATLEAST_R) {
                        WindowInsetsController windowInsetsController = editText.getWindowInsetsController();
                        if (windowInsetsController != null) {
                            windowInsetsController.show(WindowInsets.Type.ime());
                            return;
                        }
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                            .getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.showSoftInput(editText, 0);
                    }
                    return;
                }
        }
    }
}
