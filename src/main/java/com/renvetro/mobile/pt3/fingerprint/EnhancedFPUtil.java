/*
 * Manages Android Keystore keys for a biometric login flow and opens the system BiometricPrompt
 * for it. getPrimaryKey creates an EC signing key pair and an AES key, writes a random 8-byte
 * token encrypted under the AES key to an app-private file, and returns the public point that
 * createPublicKey saved in primKey. initLogin prepares a SHA256withECDSA signature over the EC
 * private key and passes it, with the public and AES keys, to a FingerprintHandler shown through
 * launchBiometricPrompt. startFPAuth does the same with an AES cipher built by generateKey and
 * cipherInit. The static keyStore, cipher and cryptoObject fields carry state between these calls,
 * so cipherInit needs keyStore to be set first by generateKey or checkForNewFPEnrollment.
 */
package com.renvetro.mobile.pt3.fingerprint;

import app.logging2.Logger2;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.renvetro.mobile.framework.security.encryption.EncryptionAlgorithmProvider;
import com.renvetro.mobile.framework.security.utils.EncryptionAlgos;
import com.renvetro.mobile.framework.security.utils.EncryptionModes;
import com.renvetro.mobile.framework.security.utils.EncryptionPadding;
import com.renvetro.mobile.pt3.starter.common.utils.AppConfigHelper;
import com.ralvirio.mobile.domain_common.common.plugin.RSAPlugin;
import com.ralvirio.mobile.domain_common.common.utils.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.apache.cordova.CordovaWebView;

/**
 * Every member is static, so all callers in a process share one key store handle, one cipher and
 * one prompt crypto object.
 */
public class EnhancedFPUtil {

    /**
     * Encoded EC public key of the fingerprint key pair
     */
    public static String primKey ="";
    /**
     * Set by initSignature and read by initLogin, which passes it to both the handler and the
     * prompt.
     */
    private static BiometricPrompt.CryptoObject cryptoObject;
    /**
     * Assigned on each startFPAuth call and only used there to test for a secure lock screen.
     */
    private static KeyguardManager keyguardManager;
    public static final String DEMOFP_ENCRYPTED_TOKEN = "DemoFP_Encrypted_token";
    public static final String DEMO_FINGERPRINT_KEY = "DemoFP_ECC_Keypair";
    /**
     * Alias shared by createAESKey, which sets no authentication rule, and generateKey, which
     * requires authentication and invalidation on enrollment; whichever of the two ran last
     * decides how this key behaves.
     */
    public static final String DEMO_AES_KEY = "DemoFP_AES_Key";
    private static final String ANDROID_KEYSTORE = "AndroidKeyStore";
    /**
     * Written by checkForNewFPEnrollment and cipherInit; startFPAuth wraps this shared instance in
     * its CryptoObject.
     */
    private static Cipher cipher;
    /**
     * cipherInit loads this handle without creating it, so it depends on an earlier generateKey or
     * checkForNewFPEnrollment having assigned it.
     */
    private static KeyStore keyStore;


    /**
     * appWebview
     */
    public static CordovaWebView appWebview;

    /**
     * Native Android fingerprint enhancement
     */
    public static boolean isEnhancedFPEnabled = true;



    /**
     * check if have new fingerprint enrolled
     */
    public static boolean checkForNewFPEnrollment() {
        // A fresh handle is stored in the shared field, which also makes cipherInit usable after
        // this check.
        try {
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);

            cipher = Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding1.INSTANCE));

            SecretKey key = (SecretKey) keyStore.getKey(DEMO_AES_KEY, null);

            // Only init is needed as the probe, because the keystore rejects a key invalidated by
            // a new biometric enrollment at init time. Nothing is encrypted.
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // Everything is fine
            return false;

        } catch (KeyPermanentlyInvalidatedException e) {
            // This happens when a new fingerprint is enrolled
            return true;
        } catch (Exception e) {
            Logger2.debug("EnhancedFPUtil", "checkForNewFPEnrollment error: " + e.getMessage());
            // Any other failure is rethrown unchecked, so callers get either a boolean or a
            // RuntimeException.
            throw new RuntimeException("failed to check for fingerprint new enrollment ", e);
        }
    }

    /**
     * Returns true when the shared cipher is ready for encryption, and false only when the AES key
     * was invalidated by a new enrollment.
     */
    public static boolean cipherInit() {
        try {
            cipher = Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding1.INSTANCE));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException("Failed to get Cipher", e);
        }


        try {
            // Throws through the generic handler below when keyStore has not yet been assigned.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey(DEMO_AES_KEY, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return true;
        } catch (KeyPermanentlyInvalidatedException e) {
            Logger2.debug("EnhancedFPUtil", "Key invalidated due to new fingerprint enrollment.");
            // The false result lets startFPAuth skip the prompt instead of failing.
            return false;
        } catch (Exception e) {
            throw new RuntimeException("Failed to init Cipher", e);
        }
    }
    /**
     * Creates the AES key with no user-authentication requirement. Only a missing algorithm or
     * provider is rethrown; every other failure is just logged.
     */
    public static void createAESKey() {
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);

            keyGenerator.init(
                    new KeyGenParameterSpec.Builder(
                            DEMO_AES_KEY,
                            KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(EncryptionAlgorithmProvider.convertToString(EncryptionModes.Mode1.INSTANCE.getCode()))
                            .setEncryptionPaddings(EncryptionAlgorithmProvider.convertToString(EncryptionPadding.Padding1.INSTANCE.getCode()))
                            .build());

            keyGenerator.generateKey();

        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Key generation failed", e);
        } catch (Exception e) {
            Logger2.debug("EnhancedFPUtil", "createAESKey error: " + e.getMessage());
        }
    }

    /**
     * Create Public Key
     */
    public static void createPublicKey() {
        try {
            KeyPairGenerator keyPairGenerator =
                    KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEYSTORE);

            // A P-256 signing key that needs user authentication, so its private key can sign only
            // through an authenticated BiometricPrompt CryptoObject.
            KeyGenParameterSpec specs = new KeyGenParameterSpec.Builder(
                    DEMO_FINGERPRINT_KEY,
                    KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("prime256v1"))
                    .setUserAuthenticationRequired(true)
                    .build();

            keyPairGenerator.initialize(specs);
            KeyPair kp = keyPairGenerator.generateKeyPair();

            ECPublicKey pubKey = (ECPublicKey) kp.getPublic();
            // For P-256, encodeECPublicKey yields 64 bytes (32 for X, then 32 for Y), which are
            // converted by RSAPlugin.toHexString before being stored in the shared field.
            primKey = RSAPlugin.toHexString(encodeECPublicKey(pubKey));

            LogUtil.debug("FingerPrintPlugin: " + "EC keypair created successfully");

        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Key generation failed", e);
        } catch (Exception e) {
            Logger2.debug("EnhancedFPUtil", "createPublicKey error: " + e.getMessage());
        }
    }

    public static boolean isEnhanceSupportedCounties() {

        // The country check result is not used; every country is treated as supported
        AppConfigHelper.getCurrentCountryCode().equalsIgnoreCase("SG");
        return true;

    }

    /**
     * device Compatibility
     */
    public static String deviceCompatibilityTransmit(Context act,boolean isGetToken) {
        // Returns "Yes" only when the USE_BIOMETRIC permission is granted and at least one of the
        // three authenticator classes reports success. Any other case returns "Not Available".
        String strCompatibility = "Not Available";

        // Without this permission, BiometricManager is never queried.
        if (ContextCompat.checkSelfPermission(act, Manifest.permission.USE_BIOMETRIC) == PackageManager.PERMISSION_GRANTED) {
            BiometricManager biometricManager = BiometricManager.from(act);

            // The || short-circuits, so strong biometrics are checked first and the later checks
            // run only when the earlier ones fail.
            if (
                    biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS ||
                            biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS ||
                            biometricManager.canAuthenticate(BiometricManager.Authenticators.DEVICE_CREDENTIAL) == BiometricManager.BIOMETRIC_SUCCESS) {
                strCompatibility = "Yes";
            }
        }

        return strCompatibility;
    }
    public static String deviceCompatibilty(final Context act) {
        // Delegates with isGetToken set to false.
        return deviceCompatibilityTransmit(act, false);
    }

    /**
     * encodeECPublicKey
     */
    public static byte[] encodeECPublicKey(ECPublicKey publicKey) {
        // The key size is taken from the bit length of the curve order. For P-256 that is 256
        // bits, so requiredSize is 32 and the result holds 64 bytes.
        int fieldSizeBits = publicKey.getParams().getOrder().bitLength();
        int requiredSize = fieldSizeBits / 8;
        byte[] result = new byte[2 * requiredSize];
        // BigInteger.toByteArray is big-endian two's complement. A coordinate whose top bit is set
        // comes back as 33 bytes with a leading zero sign byte.
        byte[] x = publicKey.getW().getAffineX().toByteArray();
        // Accepts up to requiredSize + 1 bytes, where a 33-byte value must start with zero. That
        // byte is skipped, and shorter values are copied right-aligned: a 31-byte X lands at
        // offset 1, leaving the zero-filled byte 0 as padding.
        if (x.length <= requiredSize + 1 && (x.length != requiredSize + 1 || x[0] == 0)) {
            if (x.length == requiredSize + 1)
                System.arraycopy(x, 1, result, 0, requiredSize);
            else
                System.arraycopy(x, 0, result, requiredSize - x.length, x.length);

        } else
            throw new IllegalStateException("X coordinate of EC public key has wrong size");

        // Y gets the same length rules and fills the second half, from offset requiredSize.
        x = publicKey.getW().getAffineY().toByteArray();
        if (x.length <= requiredSize + 1 && (x.length != requiredSize + 1 || x[0] == 0)) {
            if (x.length == requiredSize + 1)
                System.arraycopy(x, 1, result, requiredSize, requiredSize);
            else
                System.arraycopy(x, 0, result, 2 * requiredSize - x.length, x.length);

        } else
            throw new IllegalStateException("Y coordinate of EC public key has wrong size");

        return result;
    }

    /**
     * If KeyStore.getInstance fails, the method returns quietly and leaves the shared keyStore
     * field unchanged.
     */
    public static void generateKey() {

        try {
            keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
        } catch (Exception e) {
            Logger2.debug("EnhancedFPUtil", "KeyStore.getInstance failed: " + e.getMessage());
            return;
        }


        KeyGenerator keyGenerator;
        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE);
        } catch (NoSuchAlgorithmException | NoSuchProviderException e) {
            throw new RuntimeException("Failed to get KeyGenerator instance for AES", e);
        }

        try {
            keyStore.load(null);

            // The authentication requirement and invalidation on enrollment are what let
            // checkForNewFPEnrollment and cipherInit see KeyPermanentlyInvalidatedException after
            // a new fingerprint is added.
            keyGenerator
                    .init(new
                            KeyGenParameterSpec.Builder(DEMO_AES_KEY, KeyProperties.PURPOSE_ENCRYPT |
                            KeyProperties.PURPOSE_DECRYPT)
                            .setBlockModes(EncryptionAlgorithmProvider.convertToString(EncryptionModes.Mode1.INSTANCE.getCode()))
                            .setUserAuthenticationRequired(true)
                            .setEncryptionPaddings(EncryptionAlgorithmProvider.convertToString(EncryptionPadding.Padding1.INSTANCE.getCode()))
                            .setInvalidatedByBiometricEnrollment(true)
                            .build());
            keyGenerator.generateKey();
        } catch (NoSuchAlgorithmException |
                InvalidAlgorithmParameterException
                | CertificateException | IOException exc) {
            throw new RuntimeException(exc);
        }
    }


    /**
     * Calls createPublicKey first so that primKey is refreshed, then createAESKey so that the
     * token below is encrypted under a key needing no authentication. Returns "" when any
     * keystore, cipher or file step fails.
     */
    public static String getPrimaryKey(final Context context) {
        createPublicKey();
        createAESKey();

        try {

            // This local handle shadows the static keyStore field, so that field is left as it
            // was.
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);

            // getCertificate returns null for a missing alias. The resulting exception goes to the
            // outer handler, and the method returns "".
            PublicKey publicSS = keyStore.getCertificate(DEMO_FINGERPRINT_KEY).getPublicKey();
            Cipher cipher = Cipher.getInstance(EncryptionAlgorithmProvider.getEncryption(EncryptionAlgos.Algorithm1.INSTANCE,
                    EncryptionModes.Mode1.INSTANCE,
                    EncryptionPadding.Padding1.INSTANCE));

            // The X.509 round trip rebuilds the public key only to produce publicCString for the
            // debug line below.
            KeyFactory fact = KeyFactory.getInstance(publicSS.getAlgorithm());
            X509EncodedKeySpec x509ks =
                    new X509EncodedKeySpec(publicSS.getEncoded());
            PublicKey publicC = fact.generatePublic(x509ks);

            String publicCString = android.util.Base64.encodeToString(publicC.getEncoded(),
                    android.util.Base64.DEFAULT);
            LogUtil.debug("EC Public key: " + publicCString);

            // AES Key
            SecretKey key = (SecretKey) keyStore.getKey(DEMO_AES_KEY, null);

            // Generate random token
            SecureRandom secureRandom = new SecureRandom();
            // Eight random bytes from SecureRandom form the plaintext that is encrypted and saved.
            byte[] tokenFromServer = new byte[8];
            secureRandom.nextBytes(tokenFromServer);

            LogUtil.debug("(+) Token from server created");

            // Encrypt The Token
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // Init without parameters lets the cipher choose its IV. That IV is read back with
            // getIV so it can be stored next to the ciphertext.
            byte[] encryptedToken = cipher.doFinal(tokenFromServer);
            byte[] encryptionIV = cipher.getIV();

            String encryptedTokenBase64Encoded = android.util.Base64.encodeToString(encryptedToken, android.util.Base64.DEFAULT);
            String encryptionIVBase64Encoded = android.util.Base64.encodeToString(encryptionIV, android.util.Base64.DEFAULT);

            // MODE_PRIVATE replaces any earlier contents of the file. The data is
            // Base64(ciphertext), then "_-_", then Base64(IV). Base64.DEFAULT adds line breaks, so
            // a reader should split on the separator before decoding.
            try (FileOutputStream fos = context.openFileOutput(DEMOFP_ENCRYPTED_TOKEN, Context
                    .MODE_PRIVATE);) {
                fos.write((encryptedTokenBase64Encoded + "_-_" + encryptionIVBase64Encoded).getBytes());
                LogUtil.debug("(+) Token saved to " + DEMOFP_ENCRYPTED_TOKEN);
            } catch (Exception e1) {
                Logger2.debug("EnhancedFPUtil", "File write error: " + e1.getMessage());
                return "";
            }

        } catch (Exception e) {
            Logger2.debug("EnhancedFPUtil", "getPrimaryKey error: " + e.getMessage());
            return "";
        }

        // Returns whatever createPublicKey last stored. If that call has never succeeded in this
        // process, the value is still the initial empty string.
        return primKey;
    }

    public static Boolean
    getScreenLockNotAvailableCheck(Context act,boolean isGetToken) {
        // True exactly when deviceCompatibilityTransmit reports "Not Available", so a missing
        // permission counts the same as missing hardware or enrollment.
        String fpAvailable = deviceCompatibilityTransmit(act,isGetToken);
        if (fpAvailable.equalsIgnoreCase("Not Available"))
            return true;
        else
            return false;
    }


    /**
     * initSignature
     */
    public static boolean initSignature() {
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);


                // initSign succeeds before authentication. The private key can sign only after the
                // prompt authenticates this signature through the CryptoObject.
                Signature signature = Signature.getInstance("SHA256withECDSA");
                PrivateKey privateKey = (PrivateKey) keyStore.getKey(DEMO_FINGERPRINT_KEY, null);
                signature.initSign(privateKey);
                // Kept in the static field so that initLogin can hand the same object to the
                // handler and to the prompt.
                cryptoObject = new BiometricPrompt.CryptoObject(signature);
                Logger2.debug("EnhancedFPUtil", "Signature ready: " + cryptoObject.getSignature().getAlgorithm());
             return  true;

        } catch (KeyPermanentlyInvalidatedException e) {
            // The false result tells initLogin to report failure to the web view instead of
            // prompting. Any other error is rethrown below.
            Logger2.debug("EnhancedFPUtil", "ECC Key permanently invalidated.");
            return false;
        } catch (Exception e) {
            throw new RuntimeException("Failed to init Signature", e);
        }
    }
    /**
     * initLogin
     */
    public static void initLogin(FragmentActivity activity) {
        LogUtil.debug("(-) Starting enhanced auth");

        // Exceptions from initSignature other than key invalidation propagate out of initLogin as
        // RuntimeException.
        boolean signatureReady = initSignature();


        if (!signatureReady) {
            LogUtil.debug("(-) Cannot authenticate — key invalidated or no fingerprints enrolled");
            // The error code and empty arguments go to the page's JavaScript callback on the UI
            // thread, so appWebview must have been set before this call.
            activity.runOnUiThread(() -> appWebview.loadUrl("javascript:{GM.touchID.enhancedTouchIdLoginCallback('-26275','','');}"));
            return;
        }

// Signature is ready, safe to pass to BiometricPrompt
        PublicKey publicKey = null;
        SecretKey key =null;

        // A failure here is only logged, so the handler can receive null for publicKey, key or
        // both.
        try {
            KeyStore keyStore = KeyStore.getInstance(ANDROID_KEYSTORE);
            keyStore.load(null);
            publicKey = keyStore.getCertificate(DEMO_FINGERPRINT_KEY).getPublicKey();
            key = (SecretKey) keyStore.getKey(DEMO_AES_KEY, null);

        } catch (Exception e) {
            Logger2.debug("EnhancedFPUtil", "KeyStore load error: " + e.getMessage());
        }

        LogUtil.debug("(+) Please authenticate via fingerprint now");

        FingerprintHandler fingerprintHandler = new FingerprintHandler(activity, publicKey, key);
        fingerprintHandler.setCryptoObject(cryptoObject);


        // cryptoObject is always non-null at this point, because initSignature returned true, so
        // the prompt runs with the signature.
        launchBiometricPrompt(activity,fingerprintHandler,cryptoObject);



    }

    /**
     * launchBiometricPrompt
     */
    public static void launchBiometricPrompt(
            FragmentActivity activity, BiometricPrompt.AuthenticationCallback fingerprintHandler,
            BiometricPrompt.CryptoObject cryptoObject) {

        // Authentication callbacks run on the main thread.
        Executor executor = ContextCompat.getMainExecutor(activity);
        BiometricPrompt biometricPrompt = new BiometricPrompt(activity, executor, fingerprintHandler);


        // With only BIOMETRIC_STRONG allowed and no device credential, the androidx builder
        // requires negative button text, which is why Cancel is given.
        BiometricPrompt.PromptInfo promptInfo =
                new BiometricPrompt.PromptInfo.Builder().
                        setTitle("Fingerprint Authentication").
                        setSubtitle("Verify your fingerprint to continue").
                        setNegativeButtonText("Cancel").
                        setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG).
                        build();
        // A null crypto object falls back to plain authentication with no key bound to the result.
        if (cryptoObject != null) {
            biometricPrompt.authenticate(promptInfo, cryptoObject);
        } else {
            biometricPrompt.authenticate(promptInfo);
        }
    }

    public static void startFPAuth(FragmentActivity activity) {
        keyguardManager = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);

        // Without a secure lock screen the method returns with no prompt and no callback.
        if (!keyguardManager.isKeyguardSecure()) return;
        else {

            // generateKey replaces the AES entry with the authentication-bound version before the
            // cipher is built.
            generateKey();
            // When cipherInit returns false, no prompt is shown and the caller is not notified.
            boolean cipherOK = cipherInit();
            if (cipherOK) {
                BiometricPrompt.CryptoObject cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                FingerprintHandler fingerprintHandler = new FingerprintHandler(activity);
                fingerprintHandler.setCryptoObject(cryptoObject);
                launchBiometricPrompt(activity,fingerprintHandler,cryptoObject);
            }
        }
    }



}
