/*
 * A base key parameter that also keeps its private flag in a package-visible field.
 */
package crypto.dh;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

public class DhKeyBase extends AsymmetricKeyParameter {
    boolean privateFlag;

    public DhKeyBase(boolean b) {
        super(b);
        privateFlag = b;
    }
}
