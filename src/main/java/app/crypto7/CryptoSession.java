package app.crypto7;

import com.evderex.mobile.crypto.ErrorException;
import com.evderex.mobile.crypto.NativeCrypto;
import com.evderex.mobile.crypto.a_2;

import app.serial.ByteSerializable2;

/**
 * Only ready and state, plus baseKeyB and baseKeyC when ready is true, pass through code. Every
 * other key is recomputed from them.
 */
public class CryptoSession implements ByteSerializable2 {

    NativeCrypto.b_2 baseKeyE;
    NativeCrypto.b_2 baseKeyF;
    NativeCrypto.b_2 baseKeyG;
    NativeCrypto.b_2 baseKeyH;
    NativeCrypto.b_2 baseKeyK;
    NativeCrypto.b_2 baseKeyL;
    NativeCrypto.b_2 baseKeyM;

    private NativeCrypto.b_2 baseKeyA;
    private NativeCrypto.b_2 baseKeyB;
    private NativeCrypto.b_2 baseKeyC;
    private NativeCrypto.b_2 state;
    private NativeCrypto.b_2 tableE;

    private boolean ready;

    public CryptoSession() {
        this.state = new NativeCrypto.b_2();
        this.ready = false;
    }

    // Recomputes the derived values from the decoded state and the two extra values
    private void deriveTables() {
        // baseKeyA depends only on state, so it is set the same way on both paths in code.
        initBase();

        this.tableE = this.baseKeyB.l(1).h(this.baseKeyC.l(1));

        // baseKeyF and baseKeyH must be set first, because baseKeyE, mod1 and mod2 are computed
        // from them.
        this.baseKeyF = this.baseKeyB.k();
        this.baseKeyH = this.baseKeyC.k();

        this.baseKeyE = this.baseKeyH.f(this.baseKeyF);

        NativeCrypto.b_2 mod1 = this.baseKeyF.m(this.baseKeyB);
        NativeCrypto.b_2 mod2 = this.baseKeyH.m(this.baseKeyC);

        this.baseKeyG = this.tableE.g(mod1);
        this.baseKeyM = this.tableE.g(mod2);

        this.baseKeyK = this.state.g(mod1);
        this.baseKeyL = this.state.g(mod2);
    }

    private void initBase() {
        this.baseKeyA = this.state.k();
    }

    @Override
    public void code(a_2 codec) throws ErrorException {
        // The mark taken here goes to codec.o after the fields, so all coded fields sit between
        // the two calls.
        int lenMark = codec.a();

        codec.n((byte) 0);

        // ready is coded before the optional keys because its value decides whether they are
        // coded.
        this.ready = codec.k(this.ready);
        this.state = NativeCrypto.b_2.d(codec, this.state);

        if (this.ready) {
            this.baseKeyB = NativeCrypto.b_2.d(codec, this.baseKeyB);
            this.baseKeyC = NativeCrypto.b_2.d(codec, this.baseKeyC);
        }

        codec.o(lenMark);

        // When codec.a is false, the derived keys are rebuilt. Without ready, only baseKeyA is
        // set.
        if (!codec.a) {
            if (this.ready) {
                deriveTables();
            } else {
                initBase();
            }
        }
    }
}
