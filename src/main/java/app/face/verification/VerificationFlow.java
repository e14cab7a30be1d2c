/*
 * Contract for running a face verification: start capture, submit its result, and route an API
 * error into that flow.
 */
package app.face.verification;

import app.identity.verify.IprooveVerificationSession;

import java.util.function.Consumer;

public interface VerificationFlow {
    void submitVerification(IprooveVerificationSession session);
    void startVerification(IprooveVerificationSession session);
    void handleError(Throwable error, IprooveVerificationSession session,
                     Consumer<Object> successCallback,
                     Consumer<Throwable> errorCallback);
}
