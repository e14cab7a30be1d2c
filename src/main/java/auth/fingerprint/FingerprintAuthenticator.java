/*
 * Builds a fingerprint-gated signer on AndroidKeyStore: it creates a P-256 signing pair that needs
 * user authentication, hands out its public key as hex, and signs a message after a successful
 * scan. getKeyName creates the EC pair and an AES key. isAvailable turns the private key into a
 * signature CryptoObject, enroll starts a scan with it through a FingerprintAuthCallback, and
 * encrypt then signs message, JSON and a fresh timestamp with it. initialize takes a separate path
 * that recreates the AES key and listens with a cipher CryptoObject. getSecureToken reports device
 * readiness as a status string, using a hardware-backing result that a daemon thread started by
 * the constructor caches.
 */
package auth.fingerprint;

import app.auth.fingerprint.FingerprintCallback;
import app.bridge.StorageSession;
import app.logging2.Logger2;

import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;
import com.renvetro.mobile.framework.storage.room.base.IRoomKeyValueStore;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.inject.Inject;

/**
 * Integration of FingerprintManager and FingerprintManager.CryptoObject.
 * This class generates a digital signature after authenticating through the fingerprint reader.
 */

public class FingerprintAuthenticator implements app.auth.fingerprint.FingerprintAuthenticator {

    /**
     * Upper-case nibble lookup for toHexString.
     */
    protected static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Set by initCipher and wrapped as a CryptoObject in initialize.
     */
    private Cipher cipher;
    private KeyStore keyStore;
    @Inject
    IRoomKeyValueStore keyValueStore;

    /**
     * Static, so it is shared by all instances and overwritten by initialize and getSecureToken.
     */
    private static KeyguardManager keyguardManager;
    /**
     * Assigned only in getSecureToken with a non-null context, so initialize can start listening
     * only after such a call.
     */
    private static FingerprintManager fingerprintManager;
    /**
     * Holds the cipher form from initialize or the signature form from isAvailable, whichever ran
     * last. encrypt needs the signature form.
     */
    FingerprintManager.CryptoObject cryptoObject;
    FingerprintAuthCallback callback = null;

    @Inject
    StorageSession dataStore;

    /**
     * Written by generateEcPublicKey. If generation fails it keeps its previous value, which may
     * be null.
     */
    String publicKeyHex;
    String keyAlias;
    /**
     * Set by encrypt just before signing and read back by getTimeStamp.
     */
    private String timeStamp = null;

    private FingerprintCallback listener;

    public FingerprintAuthenticator(IRoomKeyValueStore keyValueStore, StorageSession dataStore) {
        this.keyValueStore = keyValueStore;
        this.dataStore = dataStore;
        // The hardware check runs off the calling thread so construction does not wait on key
        // generation.
        startHardwareCheck(); // Start background thread
    }

    /**
     * Volatile so the value written by the background thread is visible to callers of
     * isHardwareBacked.
     */
    private volatile String cachedHardwareStatus = null;

    /**
     * Generates a throwaway AES/GCM key under a fixed alias, replacing any earlier one, and asks
     * KeyInfo whether it lives in secure hardware. Any exception leaves the answer as "No".
     */
    private String isHardwareBackedKey() {
        String result = "No";
        try {
            // 1. Get hardware-backed KeyGenerator
            KeyGenerator keyGen = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            // 2. Build parameters with security enforcement
            KeyGenParameterSpec keySpec = new KeyGenParameterSpec.Builder(
                    "hardware_backed_key",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .build();
            keyGen.init(keySpec);

            // 3. Generate key
            SecretKey key = keyGen.generateKey();

            // 4. Verify hardware protection
            SecretKeyFactory factory = SecretKeyFactory.getInstance(key.getAlgorithm(), "AndroidKeyStore");
            // KeyInfo is only available through the AndroidKeyStore provider's factory, which is
            // why the provider is named explicitly.
            KeyInfo keyInfo = (KeyInfo) factory.getKeySpec(key, KeyInfo.class);

            if (keyInfo.isInsideSecureHardware()) {
                result = "Yes"; // Hardware-backed
            }

        } catch (Exception e) {
            // Fail-safe behavior
        }
        return result;
    }

    /**
     * Creates a P-256 signing pair under DemoFP_ECC_Keypair, replacing any earlier pair. The
     * private key stays in the keystore and signs only after user authentication. Returns the raw
     * X and Y coordinates as hex, or the prior publicKeyHex on failure.
     */
    private String generateEcPublicKey() {

        try {
            // Generate an EC key pair and store it in AndroidKeyStore with an alias
            KeyPairGenerator keyGenerator = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            keyGenerator.initialize(
                    new KeyGenParameterSpec.Builder("DemoFP_ECC_Keypair",
                            KeyProperties.PURPOSE_SIGN)
                            .setDigests(KeyProperties.DIGEST_SHA256)
                            .setAlgorithmParameterSpec(
                                    new ECGenParameterSpec("prime256v1"))
                            .setUserAuthenticationRequired(true)
                            .build());
            KeyPair keyPair = keyGenerator.generateKeyPair();

            // Public key is converted into HEX string
            publicKeyHex = toHexString(
                    getPublicKeyBytes((ECPublicKey) keyPair.getPublic()));

            Logger2.debug("Created");
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.debug(e.getMessage());
        }

        return publicKeyHex;
    }

    /**
     * Encodes the public point as fixed-width big-endian X followed by Y, without a format prefix.
     * For P-256 the order has 256 bits, so fieldSize is 32 and the result is 64 bytes.
     */
    private static byte[] getPublicKeyBytes(ECPublicKey publicKey) {

        int fieldSize = publicKey.getParams().getOrder().bitLength() / 8;
        byte[] result = new byte[2 * fieldSize];
        // X Co-ordinate
        byte[] x = publicKey.getW().getAffineX().toByteArray();
        // BigInteger.toByteArray adds a leading zero byte when the top bit is set, so 33 bytes
        // starting with 0 is valid for P-256. Anything longer, or 33 bytes with a non-zero first
        // byte, is rejected.
        if (x.length > fieldSize + 1 || (x.length == fieldSize + 1 && x[0] != 0))
            throw new IllegalStateException("X coordinate of EC public key has wrong size");
        // A 33-byte value drops its sign byte. A shorter value is right-aligned, so a 31-byte X is
        // copied to offset 1 and byte 0 stays zero.
        if (x.length == fieldSize + 1)
            System.arraycopy(x, 1, result, 0, fieldSize);
        else
            System.arraycopy(x, 0, result, fieldSize - x.length, x.length);

        //Y Co-ordinate
        byte[] y = publicKey.getW().getAffineY().toByteArray();
        if (y.length > fieldSize + 1 || (y.length == fieldSize + 1 && y[0] != 0))
            throw new IllegalStateException("Y coordinate of EC public key has wrong size");
        // Same rule as for X, but written into the second half, from offset fieldSize.
        if (y.length == fieldSize + 1)
            System.arraycopy(y, 1, result, fieldSize, fieldSize);
        else
            System.arraycopy(y, 0, result, 2 * fieldSize - y.length, y.length);

        return result;
    }

    /**
     * Create AES key and stores in AndroidKeystore
     */
    private void createAesKey() {

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
        } catch (Exception e) {

        }
        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.
                    getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        } catch (NoSuchAlgorithmException |
                 NoSuchProviderException e) {
            // A missing provider or algorithm becomes an unchecked exception that propagates out
            // of initialize.
            throw new RuntimeException("Failed to get KeyGenerator instance", e);
        }

        try {
            // An AndroidKeyStore instance must be loaded before use, and it takes no stream.
            keyStore.load(null);

            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("DemoFP_AES_Key",
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(EncryptionAlgorithmProvider.convertToString(EncryptionModes.Mode1.INSTANCE.getCode()))
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(EncryptionAlgorithmProvider.convertToString(EncryptionPadding.Padding1.INSTANCE.getCode()));

            // Enrolling a new fingerprint permanently invalidates this key, which initCipher then
            // reports by returning false.
            builder.setInvalidatedByBiometricEnrollment(true);
            keyGenerator.init(builder.build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                 InvalidAlgorithmParameterException
                 | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }

    /**
     * A daemon thread does not keep the process alive. If it has not finished, isHardwareBacked
     * computes the value itself.
     */
    private void startHardwareCheck() {

        Thread backgroundThread = new Thread(() -> {
            detectHardwareBacking();
        });
        backgroundThread.setDaemon(true);
        backgroundThread.start();
    }

    private void detectHardwareBacking() {
        cachedHardwareStatus = isHardwareBackedKey();
    }

    /**
     * Gets the KeyguardManager (Lock Screen) and, if the lock screen is secure,
     * creates the AES key and starts listening with the cipher CryptoObject
     */
    @Override
    public void initialize(Context context) {
        // Returns before creating keys when there is no secure lock screen, because keys that
        // require user authentication cannot be generated without one.
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            return;
        }

        // Always create a new AES Key
        createAesKey();

        // Initialize cipher object that's used as the CryptoObject
        if (initCipher()) {
            cryptoObject = new FingerprintManager.CryptoObject(cipher);
            callback = new FingerprintAuthCallback(context, listener);
            // When fingerprintManager has not been set by getSecureToken, the callback is built
            // but no scan starts.
            if (cryptoObject != null && fingerprintManager != null) {
                callback.startListening(fingerprintManager, cryptoObject);
            }
        }
    }


    @Override
    public boolean isAvailable() {
        // Returns true only if the EC private key can be loaded and initSign accepts it. Any
        // failure gives false. As a side effect it replaces cryptoObject with the signature form
        // that enroll and encrypt use.
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            final Signature signature = Signature.getInstance("SHA256withECDSA");
            // A missing alias yields null, which makes initSign throw and isAvailable return
            // false.
            PrivateKey privateKey = (PrivateKey) keyStore.getKey("DemoFP_ECC_Keypair", null);
            signature.initSign(privateKey);
            cryptoObject = new FingerprintManager.CryptoObject(signature);
            Logger2.debug(cryptoObject.getSignature().getAlgorithm());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String getSecureToken(Context context) {
        // With a null context it reuses the static managers from an earlier call. If none were
        // set, the dereference below throws and the catch returns "Not Available".
        if (context != null) {
            if (!(android.content.pm.PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(
                    context, android.Manifest.permission.USE_FINGERPRINT))) {
                return "Not Available";
            }
            keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }

        try {
            // Checks run in order: sensor, secure hardware, lock screen, enrolled fingerprints.
            // With fingerprints enrolled but no lock screen the result is "No Passcode", with
            // neither it is "Not Available", and only when every check passes is "yes" returned.
            if (!fingerprintManager.isHardwareDetected()) {
                return "Not Available";
            } else if (isHardwareBacked().equalsIgnoreCase("No")) {
                return "Not Available";
            } else if (!keyguardManager.isKeyguardSecure() && fingerprintManager.hasEnrolledFingerprints()) {
                return "No Passcode";

            } else if (!keyguardManager.isKeyguardSecure()) {
                return "Not Available";

            } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                return "Not Enrolled";
            } else {
                return "yes";
            }
        } catch (Exception exc) {
            return "Not Available";
        }
    }

    /**
     * Stop FP listening.
     */
    @Override
    public void stopListening() {
        // Cancels the scan of whichever callback initialize or enroll built last.
        if (callback != null && callback.cancellationSignal != null) {
            try {
                callback.cancellationSignal.cancel();
            } catch (NullPointerException exc) {
                Logger2.error("NullPointerException in cancelFP() = " + exc.toString());
            }
        }
    }

    /**
     * If the private key is available for signing, starts fingerprint authentication
     * with the signature CryptoObject. The result is passed to the callback listener.
     */
    @Override
    public void enroll(Context context) {
        // Both keys stay null if the lookup below fails, and the callback receives them as they
        // are.
        PublicKey publicKey = null;
        SecretKey secretKey = null;
        Logger2.debug("(-) Starting auth\n");
        if (isAvailable()) {
            // Private key is avaialble for signing.
            Logger2.debug("(+) Private key avaialable for signing after FP");

            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // A missing certificate makes the next line throw, and the catch only prints it,
                // so the scan still starts.
                Certificate cert = keyStore.getCertificate("DemoFP_ECC_Keypair");
                publicKey = cert.getPublicKey();
                secretKey = (SecretKey) keyStore.getKey("DemoFP_AES_Key", null);

            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger2.debug("(+) Please auth via TouchID now" + "\n");
            FingerprintManager mFingerprintManager = context.getSystemService(FingerprintManager.class);
            callback = new FingerprintAuthCallback(context, listener, publicKey, secretKey);
            // cryptoObject here is the signature form that isAvailable has just built.
            if (cryptoObject != null && mFingerprintManager != null) {
                callback.startListening(mFingerprintManager, cryptoObject);
            }

        } else {
            Logger2.debug("(-) Cannot authenticate as lock screen is disabled or new FP is added or no FPs present" + "\n");
        }
    }

    /**
     * Generate digital signature of the message with private key after authenticating with Finger print
     */
    @Override
    public String encrypt(String message, String jsonObject) {

        // The timestamp is set before signing and appended to the signed text, so getTimeStamp
        // returns the exact value needed to rebuild the signed string.
        timeStamp = String.valueOf(System.currentTimeMillis());
        // Needs cryptoObject to be non-null, normally set by isAvailable.
        Signature sig = cryptoObject.getSignature();
        try {
            String str = message + jsonObject + getTimeStamp();
            Logger2.debug("jsonObject", jsonObject + "--" + keyAlias);

            // Signing succeeds only after this signature object passed fingerprint authentication.
            // Otherwise sign throws and "" is returned. The result is the hex of the signature
            // bytes.
            sig.update(str.getBytes());
            return toHexString(sig.sign());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Each call regenerates both the EC pair and the 128-bit AES key, replacing any earlier keys
     * under those aliases.
     */
    @Override
    public String getKeyName() {
        String publicHexKey = generateEcPublicKey();
        createFingerprintKey();
        return publicHexKey;
    }

    @Override
    public String getTimeStamp() {
        return this.timeStamp;
    }

    @Override
    public void setCallback(FingerprintCallback callback) {
        listener = callback;
    }

    /**
     * Writes two upper-case hex characters per byte, so 0x3F gives "3F". The 0xFF mask keeps
     * negative bytes intact, so -1 gives "FF".
     */
    public String toHexString(byte[] bytes) {
        char[] result = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            result[2 * i] = HEX_DIGITS[v >>> 4];  // High nibble
            result[2 * i + 1] = HEX_DIGITS[v & 0x0F];  // Low nibble
        }
        return new String(result);
    }

    /**
     * Set-up cipher that is used by FP as CryptoObject
     */
    public boolean initCipher() {

        // Builds the transformation string from the provider's Algorithm1, Mode1 and Padding1,
        // which are the same mode and padding the AES keys are created with.
        try {
            String encryptString = EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding1.INSTANCE);
            cipher = Cipher.getInstance(encryptString);

        } catch (NoSuchAlgorithmException |
                 NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }

        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("DemoFP_AES_Key",
                    null);
            // Init succeeds without a scan. The cipher becomes usable once fingerprint
            // authentication on its CryptoObject succeeds.
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            // The key was permanently invalidated, e.g. after new fingerprints were enrolled
            e.printStackTrace();
            // Returns false only for an invalidated key, and every other failure is rethrown
            // unchecked. initialize then builds no CryptoObject and starts no scan.
            return false;
        } catch (KeyStoreException | NoSuchAlgorithmException |
                 UnrecoverableKeyException | IOException |
                 InvalidKeyException | CertificateException e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }

    /**
     * Same alias as createAesKey, but 128-bit, with the same user-authentication requirement.
     * Whichever runs last defines the stored key. Errors are only printed.
     */
    public void createFingerprintKey() {
        // Creates the AES key for fingerprint crypto
        try {
            KeyGenerator keyGenerator = KeyGenerator.
                    getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");

            keyGenerator.init(
                    new KeyGenParameterSpec.Builder("DemoFP_AES_Key", KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(EncryptionAlgorithmProvider.convertToString(EncryptionModes.Mode1.INSTANCE.getCode()))
                            .setKeySize(128)
                            .setUserAuthenticationRequired(true)
                            .setInvalidatedByBiometricEnrollment(true)
                            .setEncryptionPaddings(EncryptionAlgorithmProvider.convertToString(EncryptionPadding.Padding1.INSTANCE.getCode()))
                            .build());
            keyGenerator.generateKey();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns "Yes" or "No". If the background thread has not finished, it runs the check on the
     * calling thread and caches the result.
     */
    public String isHardwareBacked() {
        if (cachedHardwareStatus != null) return cachedHardwareStatus;
        String status = isHardwareBackedKey();
        cachedHardwareStatus = status;
        return cachedHardwareStatus;
    }

}
