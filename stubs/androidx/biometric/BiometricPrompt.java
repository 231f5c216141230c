// Stand-in for androidx.biometric.BiometricPrompt (AndroidX biometric). The prompt itself is a host
// service; this stand-in asks the framework's BiometricManager whether the device can authenticate
// and reports to the callback on the main thread: onSuccess when it can (the host accepts), else
// onError with the BiometricPrompt error code (11 none enrolled, 12 no hardware, 1 unavailable).
package androidx.biometric;

import android.hardware.biometrics.BiometricManager;

import androidx.fragment.app.FragmentActivity;

import callbacks.ParamUtils;

/** Asks the user to authenticate with a biometric. */
public final class BiometricPrompt {
    final FragmentActivity activity;
    final ParamUtils callback;

    public BiometricPrompt(FragmentActivity activity, ParamUtils callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void authenticate() {
        BiometricManager manager = activity.getSystemService(BiometricManager.class);
        int result = manager == null ? BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                : manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
        new n_2().execute(() -> {
            if (result == BiometricManager.BIOMETRIC_SUCCESS) {
                callback.onSuccess();
            } else if (result == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                callback.onError(11);
            } else if (result == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                callback.onError(12);
            } else {
                callback.onError(1);
            }
        });
    }
}
