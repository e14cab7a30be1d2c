/*
 * Contract for the face-capture SDK: start a capture with a result callback, turn raw errors into
 * text, and show messages.
 */
package app.face.verification;

import androidx.appcompat.app.AppCompatActivity;

import app.identity.verify.VerificationState;

import java.util.function.Consumer;

public interface SdkBridge {
    void startCapture(AppCompatActivity activity, String controlFlowId, Consumer<VerificationState> callback);
    String parseError(String rawMessage);
    void showMessage(AppCompatActivity activity, String message, String level);
}
