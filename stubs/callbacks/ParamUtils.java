// Stand-in for androidx.biometric.BiometricPrompt.AuthenticationCallback (AndroidX biometric, here
// under an invented package): what a BiometricPrompt reports.
package callbacks;

/** Told the end of a biometric prompt: an error code, a success, or a failed attempt. */
public abstract class ParamUtils {
    public void onError(int code) {
    }

    public void onSuccess() {
    }

    public void onCancelled() {
    }
}
