/*
 * The lightweight crypto library's cipher-parameters marker under its renamed name (BouncyCastle's
 * CipherParameters, in the J2ME copy the RSA engine is written against).
 */
package unnamed;

public interface CipherParameters {
}
