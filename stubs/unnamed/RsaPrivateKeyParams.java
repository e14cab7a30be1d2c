/*
 * The lightweight crypto library's RSA private CRT key parameters under their renamed name
 * (BouncyCastle's RSAPrivateCrtKeyParameters, in the J2ME copy). Only the type is used here.
 */
package unnamed;

public class RsaPrivateKeyParams extends CipherKeyParameters {

    public RsaPrivateKeyParams(BigNumber modulus, BigNumber privateExponent) {
        super(true, modulus, privateExponent);
    }
}
