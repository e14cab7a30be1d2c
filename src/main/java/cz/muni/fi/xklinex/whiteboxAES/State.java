package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;

/**
 * The 16-byte AES state the XOR boxes work on.
 */
public class State implements Serializable {
    private byte[] state;

    public byte[] getState() {
        return state;
    }

    /**
     * Stores the bytes as given, or a copy of them when copy is set.
     */
    public void setState(byte[] state, boolean copy) {
        this.state = copy ? state.clone() : state;
    }
}
