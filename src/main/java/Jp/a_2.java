package Jp;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;

/**
 * The renamed Bouncy Castle {@link AsymmetricKeyParameter}.
 */
public class a_2 extends AsymmetricKeyParameter {

    public a_2(boolean privateKey) {
        super(privateKey);
    }
}
