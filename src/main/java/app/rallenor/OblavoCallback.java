/*
 * Callback contract: an implementation receives an OblavoRequest and delivers its AuthResult
 * through the supplied Consumer.
 */
package app.rallenor;

import app.oblavo.AuthResult;
import app.oblavo.OblavoRequest;

import java.util.function.Consumer;

public interface OblavoCallback {
    void handleResult(OblavoRequest request, Consumer<AuthResult> resultCallback);
}
