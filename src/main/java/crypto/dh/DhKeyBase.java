package crypto.dh;

import cipher.Destroyable;

public class DhKeyBase implements Destroyable {
    /**
     * True for private keys and false for public ones, as set by the key subclasses.
     */
    boolean privateFlag;

    public DhKeyBase(boolean b) {
        privateFlag = b;
    }
}
