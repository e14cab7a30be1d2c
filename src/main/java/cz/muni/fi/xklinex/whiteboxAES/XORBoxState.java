package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Representation of XOR transformation of two states built from 4-bit lookup tables.
 */
public class XORBoxState implements Serializable {
    private static final long serialVersionUID = 1274697272673072694L;
    public static final int WIDTH  = 16;
    public static final int BOXES = 32;

    /** Xor lookup tables */
    protected byte[][] xor;

    /**
     * Constructs XORBoxState.
     */
    public XORBoxState(){
        xor = null;
        init();
    }

    @Override
    public boolean equals(Object o){
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        XORBoxState x = (XORBoxState)o;
        return Arrays.deepEquals(xor, x.xor);
    }

    @Override
    public int hashCode(){
        int hash = 485;
        hash += Arrays.deepHashCode(xor);
        return hash;
    }

    /**
     * Allocates the XOR lookup tables.
     */
    public final void init(){
        // Two 256-entry tables per state byte: even index for the low nibbles, odd index for the
        // high nibbles.
        xor = new byte[32][256];
    }

    /**
     * XORs two states together
     * @param a State to XOR
     * @param b Second state to XOR
     * @return State store result
     */
    public State xorA(State a, State b){
        return xorA(xor, a, b);
    }

    /**
     * XORs two states together
     * @param a State to XOR
     * @param b Second state to XOR
     * @param box Boxes to use for xor, boxes[0] is first column of lookup tables ...
     * @return State store result
     */
    public static State xorA(byte[][] box, State a, State b){
        // The result is written back into a and a itself is returned. b is only read.
        byte[] sa = a.getState();
        byte[] sb = b.getState();

        final int pick = 0x0F;
        for (int i = 0; i < 16; i++){
            byte[] cmb = box[2*i]; // lookup table for the low nibbles
            byte A = sa[i];
            byte B = sb[i];

            // Byte 0x5C with 0x31 gives xl = 0xC1 (193) and xh = 0x53 (83). Masking after the
            // shift drops the sign bits Java adds when a byte widens to int.
            int xl = ((A & pick) << 4)  | (B & pick);
            int xh = (A >>> 4) & pick;
            xh     = ((xh << 4) | ((B >>> 4) & pick));
            
            A = cmb[xl];    //dereferencing the lookup table
            B = (box[2*i + 1][xh]);
            // The high-table result goes to bits 4-7 and the low-table result to bits 0-3.
            sa[i] = (byte)((B << 4) | A);
        }
        a.setState(sa, false);
        return a;
    }
}
