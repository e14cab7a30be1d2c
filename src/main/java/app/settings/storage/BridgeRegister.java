package app.settings.storage;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps what the web/JS bridge currently belongs to: the screen (or screen context name) that
 * registered last.
 */
@Singleton
public class BridgeRegister {

    private Object registered;

    @Inject
    public BridgeRegister() {
    }

    public void register(Object owner) {
        this.registered = owner;
    }

    public void registerBridge(Object owner) {
        register(owner);
    }
}
