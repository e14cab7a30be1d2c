/*
 * Holds a set of BigNum values that pass through a codec in code() and recomputes the values
 * derived from them. The ready flag and state are always coded, while baseKeyB and baseKeyC are
 * coded only when ready is true. When codec.a is false, code() rebuilds either the full derived
 * set through deriveTables or just baseKeyA through initBase. A new instance starts with an empty
 * state and ready set to false.
 */
package app.crypto7;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.NativeCrypto;
import com.evderex.mobile.crypto.a_2;

import app.serial.ByteSerializable2;

public class CryptoSession implements ByteSerializable2 {

    NativeCrypto.BigNum baseKeyE;
    NativeCrypto.BigNum baseKeyF;
    NativeCrypto.BigNum baseKeyG;
    NativeCrypto.BigNum baseKeyH;
    NativeCrypto.BigNum baseKeyK;
    NativeCrypto.BigNum baseKeyL;
    NativeCrypto.BigNum baseKeyM;

    private NativeCrypto.BigNum baseKeyA;
    private NativeCrypto.BigNum baseKeyB;
    private NativeCrypto.BigNum baseKeyC;
    private NativeCrypto.BigNum state;
    private NativeCrypto.BigNum tableE;

    private boolean ready;

    public CryptoSession() {
        this.state = new NativeCrypto.BigNum();
        this.ready = false;
    }

    // Recomputes the derived values from the decoded state and the two extra values
    private void deriveTables() {
        // baseKeyA depends only on state, so it is refreshed first. Every later step reads
        // baseKeyB and baseKeyC, which are set only when code ran with ready true.
        initBase();

        this.tableE = this.baseKeyB.subtractInt(1).multiply(this.baseKeyC.subtractInt(1));

        this.baseKeyF = this.baseKeyB.square();
        this.baseKeyH = this.baseKeyC.square();

        // baseKeyF and baseKeyH must exist before this line and before the two moduli below, which
        // are built from them.
        this.baseKeyE = this.baseKeyH.inverseMod(this.baseKeyF);

        NativeCrypto.BigNum mod1 = this.baseKeyF.subtract(this.baseKeyB);
        NativeCrypto.BigNum mod2 = this.baseKeyH.subtract(this.baseKeyC);

        this.baseKeyG = this.tableE.mod(mod1);
        this.baseKeyM = this.tableE.mod(mod2);

        this.baseKeyK = this.state.mod(mod1);
        this.baseKeyL = this.state.mod(mod2);
    }

    private void initBase() {
        this.baseKeyA = this.state.square();
    }

    @Override
    public void code(a_2 codec) throws ErrorException {
        int lenMark = codec.a();

        codec.n((byte) 0);

        // The field order must match on both sides of the codec: ready, then state, then baseKeyB
        // and baseKeyC. The flag is coded first because it decides whether the last two are
        // present.
        this.ready = codec.k(this.ready);
        this.state = NativeCrypto.BigNum.codeInteger(codec, this.state);

        if (this.ready) {
            this.baseKeyB = NativeCrypto.BigNum.codeInteger(codec, this.baseKeyB);
            this.baseKeyC = NativeCrypto.BigNum.codeInteger(codec, this.baseKeyC);
        }

        codec.o(lenMark);

        // When ready is false, only baseKeyA is refreshed, and the other derived fields keep
        // whatever values they held before.
        if (!codec.a) {
            if (this.ready) {
                deriveTables();
            } else {
                initBase();
            }
        }
    }
}
