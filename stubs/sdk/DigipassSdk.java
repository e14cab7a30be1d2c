// Stand-in for the Vasco DIGIPASS SDK (no registry serves it), under the app's renamed name.
// The secure channel (DSAPP) activation protocol needs the vendor's key exchange and message formats, which this
// stand-in does not have: every step answers the SDK's error (DSAPPException with a return code).
package sdk;

import com.cyvevex.dsapp.client.exceptions.DSAPPException;

import protocol.AccountDetails2;
import protocol.AccountResponse;

public final class DigipassSdk {
    /** Return code of every protocol step: the stand-in has no secure channel engine. */
    public static final int NOT_SUPPORTED = -1;

    private DigipassSdk() {
    }

    public static void validateActivationPassword(String activationPassword) throws DSAPPException {
        throw notSupported();
    }

    public static AccountResponse initializeProtocol(String activationPassword) throws DSAPPException {
        throw notSupported();
    }

    public static AccountDetails2 generateSessionKey(String clientEphemeralPrivateKey, String clientPrivateKey, String encryptedServerPublicKey,
            String encryptedNonces, String clientNonce, String serverInitialVector) throws DSAPPException {
        throw notSupported();
    }

    public static byte[] decryptData(String encryptedData, String sessionKey, String initialVector) throws DSAPPException {
        throw notSupported();
    }

    private static DSAPPException notSupported() {
        return new DSAPPException("Secure channel protocol not available", NOT_SUPPORTED);
    }
}
