package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Representation of XOR transformation built from 4-bit lookup tables.
 */
public class XORBox implements Serializable {
    private static final long serialVersionUID = -5355889365547416446L;
    public static final int WIDTH = 4;
    public static final int BOXES = 8;

    /** XOR lookup table */
    protected byte[][] xor;

    /**
     * Constructs XORBox.
     */
    public XORBox(){
        xor = null;
        init();
    }

    @Override
    public boolean equals(Object o){
        if (o == null) return false;
        // getClass, not instanceof, so a subclass never equals a plain XORBox.
        if (getClass() != o.getClass()) return false;

        XORBox x = (XORBox)o;
        return Arrays.deepEquals(xor, x.xor);
    }

    @Override
    public int hashCode(){
        int hash = 371;
        hash += Arrays.deepHashCode(xor);
        return hash;
    }

    /**
     * Allocates the XOR lookup tables.
     */
    public final void init(){
        // One table per nibble position, eight in all for 32 bits, each holding 16*16 results
        // indexed by the nibble pair.
        xor = new byte[8][16*16];
    }

    /**
     * Returns number resulting by bitwise XOR of A and B.
     * @param a Value to be XORed
     * @param b Second value to be XORed
     * @return uint32 - result of XOR
     */
    public long xor(long a, long b){
        return xor(xor, a, b);
    }

    /**
     * Returns number resulting by bitwise XOR of A and B.
     * @param box Boxes to be used during XOR
     * @param a Value to be XORed
     * @param b Second value to be XORed
     * @return uint32 - result of XOR
     */
    public static long xor(byte[][] box, long a, long b){
        // Only the low 32 bits of a and b are read; each table combines one nibble of each input.
        // For i=2, shift is 8; nibbles 0xA and 0x3 give pos 0xA3 = 163.
        long rr = 0;
        for(int i=0; i<8; i++){
            byte[] cmb = box[i];
            final int shift = i*4;
            final long mask = 15L;       // & 2^WIDTH-1

            final long aa  = (a >>> shift) & mask;
            final long ab  = (b >>> shift) & mask;
            final int  pos = (int)((aa << WIDTH) | ab);
            rr |= ((long) cmb[pos] << shift);
        }
        return rr;
    }
}
