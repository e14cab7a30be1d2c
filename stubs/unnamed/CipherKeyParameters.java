/*
 * The lightweight crypto library's RSA key parameters under their renamed name (BouncyCastle's
 * RSAKeyParameters, in the J2ME copy): a modulus and an exponent, private or public.
 */
package unnamed;

public class CipherKeyParameters implements CipherParameters {

    public final boolean isPrivate;
    public final BigNumber modulus;
    public final BigNumber exponent;

    public CipherKeyParameters(boolean isPrivate, BigNumber modulus, BigNumber exponent) {
        this.isPrivate = isPrivate;
        this.modulus = modulus;
        this.exponent = exponent;
    }
}
