package events;

import app.oblavo.AuthResult;
import app.oblavo.OblavoRequest;
import app.rallenor.OblavoCallback;

import java.util.function.Consumer;

/**
 * OblavoCallback whose handleResult ignores its request and never calls the consumer.
 */
public class EventListener implements OblavoCallback {

    @Override
    public void handleResult(OblavoRequest oblavoRequest, Consumer<AuthResult> consumer) {

    }
}
