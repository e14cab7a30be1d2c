/*
 * Implements SdkBridge with no behaviour. The capture and message calls return at once without
 * touching the activity or calling the consumer, and parseError always returns null.
 */
package share;

import app.face.verification.SdkBridge;

import app.identity.verify.VerificationState;

import androidx.appcompat.app.AppCompatActivity;

import java.util.function.Consumer;

public class NoOpShareHandler implements SdkBridge {
    @Override
    public void startCapture(AppCompatActivity activity, String value, Consumer<VerificationState> consumer) {
    }

    @Override
    public void showMessage(AppCompatActivity activity, String title, String message) {
    }

    @Override
    public String parseError(String value) {
        return null;
    }
}
