// Stand-in for the DSAPP client SDK (activation password and secure request handling). No cryptography: the
// activation password is checked for form only and handed back as the activation data.
package dsapp;

import com.cyvevex.dsapp.client.exceptions.DSAPPException;

import dsappmodel.AccountDetails2;
import dsappmodel.AccountResponse;

public final class ObnezaSdk {
    private ObnezaSdk() {
    }

    public static void validateActivationPassword(String activationPassword) throws DSAPPException {
        if (activationPassword == null || activationPassword.isEmpty()) {
            throw new DSAPPException("invalid activation password");
        }
    }

    public static AccountResponse decryptActivationData(String activationPassword) throws DSAPPException {
        validateActivationPassword(activationPassword);
        return new AccountResponse(activationPassword, android.util.Base64.encodeToString(generateKey(activationPassword, "", ""), android.util.Base64.NO_WRAP));
    }

    public static AccountDetails2 createRequest(String trxInfo, String challenge, String currentDT, String ocraSuite, String counter, String keyData) throws DSAPPException {
        return new AccountDetails2(String.join("|", trxInfo, challenge, currentDT, ocraSuite, counter, keyData));
    }

    public static byte[] generateKey(String value, String challenge, String keyData) throws DSAPPException {
        try {
            return java.security.MessageDigest.getInstance("SHA-256").digest((value + challenge + keyData).getBytes());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new DSAPPException(e.getMessage());
        }
    }
}
