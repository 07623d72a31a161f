/*
 * Turns BiometricPrompt outcomes into a biometric state stored in AppPreferences: success stores
 * 1, a failed attempt stores 0, error code 13 stores 2 and any other error stores 0.
 */
package app.apps;

import androidx.biometric.BiometricPrompt;

import app.common.AppPreferences;

public final class BiometricResultCallback extends BiometricPrompt.AuthenticationCallback {

    @Override
    public final void onAuthenticationError(int errorCode, CharSequence errString) {
        AppPreferences prefs;
        int state;
        if (errorCode == 13) {
            prefs = AppPreferences.instance;
            state = 2;
        } else {
            prefs = AppPreferences.instance;
            state = 0;
        }

        prefs.setBiometricState(state);
    }

    /**
     * Runs on each unrecognised attempt, so the state drops back to 0 until a later success stores
     * 1.
     */
    @Override
    public final void onAuthenticationFailed() {
        AppPreferences.instance.setBiometricState(0);
    }

    @Override
    public final void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        AppPreferences.instance.setBiometricState(1);
    }
}
