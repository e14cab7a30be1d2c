/*
 * Manages a symmetric master key that lives only in wrapped form in the preferences store
 * inherited from SharedPrefsStore. reset creates a 256-bit secret key when none is usable and
 * wraps it with the public half of a subclass-made key pair. It then stores the Base64 wrapped
 * key, the pair's alias and a timestamp, and getMasterKey reverses this by loading the private key
 * and unwrapping. Symmetric work with that key goes through createCipher and doChunkedCipher,
 * whose text form puts a Base64 IV before the Base64 ciphertext. Subclasses supply key-pair
 * generation, key validity checks and private-key loading. The callback-style methods report
 * failures to their callbacks instead of throwing.
 */
package keystore;

import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import app.prefs.SharedPrefsStore;

import com.ts.common.api.core.encryption.MasterKeyException;
import com.ts.common.api.core.encryption.PrivateKeyNotFoundException;
import com.ts.common.internal.core.ErrorHandlerImpl;
import com.ts.mobile.sdk.util.AsyncTask;

import crypto3.CryptoService;
import crypto3.SecureRequests;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import kdkj.strings.StringIndexer;
import logging.AppLog;

public abstract class AbstractMasterKeyManager extends SharedPrefsStore implements CryptoService, SecureRequests {

    /**
     * Log tag used by every log call in this class and its inner task.
     */
    private static final String logTag = AppLog.tagFor(AbstractMasterKeyManager.class);

    public AbstractMasterKeyManager(Context context) {
        super(context, StringIndexer._getString("7693"));
    }


     /**
      * Builds a new Cipher on each call, with the transformation chosen by getTransformation from
      * the alternate flag. A null iv is passed straight to init, which in encrypt mode lets the
      * cipher generate its own IV that is read back later with getIV.
      */
     private Cipher createCipher(int opmode, SecretKey secret, IvParameterSpec iv, boolean alternate)
            throws GeneralSecurityException {
        Cipher cipher;
        String transformation = getTransformation(alternate);
        cipher = Cipher.getInstance(transformation);
        cipher.init(opmode, secret, iv);
        return cipher;
    }

    /**
     * Feeds data through cipher in 1000-byte update calls plus one doFinal for the remainder,
     * concatenating every output. For 2500 bytes, updates cover offsets 0 and 1000 and doFinal
     * covers the last 500. For empty data only doFinal runs, on zero bytes, so any final block the
     * cipher emits is still written.
     */
    private byte[] doChunkedCipher(Cipher cipher, byte[] data) throws IOException,
            GeneralSecurityException {

        // Process the data in chunks of 1000 bytes
        int chunkSize = 1000;
        int nbChunks = data.length / chunkSize;
        int restBytes = data.length % chunkSize;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        for (int i = 0; i < nbChunks; i++) {
            byte[] bytes = cipher.update(data, i * chunkSize, chunkSize);

            baos.write(bytes);
        }

        baos.write(cipher.doFinal(data, nbChunks * chunkSize, restBytes));

        return baos.toByteArray();
    }

    /**
     * Creates a master key only when no alias is stored or isKeyValid rejects the stored one. An
     * existing alias is reused, and otherwise a random UUID becomes the alias. Any security or I/O
     * failure is logged and rethrown as MasterKeyException.
     */
    @Override
    public void reset() {
        String masterAlias = StringIndexer._getString("7694");
        try {
            String existingAlias = getString(masterAlias);
            if (existingAlias == null || !isKeyValid(existingAlias)) {
                String alias = existingAlias == null ? UUID.randomUUID().toString() : existingAlias;

                generateAndWrapKey(alias);

                // The alias and creation time are written only after generateAndWrapKey returns. A
                // failed generation therefore leaves the stored alias entry as it was.
                putString2(masterAlias, alias);
                putString2(StringIndexer._getString("7695"), Long.toString(System.currentTimeMillis()));
            }
        } catch (GeneralSecurityException | IOException e) {
            AppLog.error(logTag, StringIndexer._getString("7696"), e);
            throw new MasterKeyException(StringIndexer._getString("7696"), e);
        }
    }

    /**
     * Removes two stored entries. getMasterKey calls this when no private key can be found for the
     * stored alias.
     */
    protected void clearKeys() {
        removeKey(StringIndexer._getString("7697"));
        removeKey(StringIndexer._getString("7698"));
    }

    /**
     * reset calls this with the stored alias. Returning false makes reset generate and wrap a new
     * master key under that same alias.
     */
    protected abstract boolean isKeyValid(String sKey) throws GeneralSecurityException, IOException;

    /**
     * Uses the single-argument createCipher overload, not the private one above, and returns the
     * string built by doFinalToString. updateEncrypted reports this result.
     */
    public String encryptWithAlias(String input, byte[] bytesToEncrypt) {
        Cipher cipher = createCipher(input);
        return doFinalToString(cipher, bytesToEncrypt);
    }

    /**
     * The secret key is made first, then the subclass's key pair for alias without biometric, and
     * the pair's public key wraps the secret. Only the wrapped bytes are stored, Base64-encoded
     * with the DEFAULT flag.
     */
    protected void generateAndWrapKey(String alias) throws GeneralSecurityException {
        AppLog.info(logTag, StringIndexer._getString("7699"));

        // 1. create the master key
        KeyGenerator keyGenerator = KeyGenerator.getInstance(StringIndexer._getString("7700"), StringIndexer._getString("7701"));
        keyGenerator.init(256);
        SecretKey masterKey = keyGenerator.generateKey();

        // 2. Create the key pair for the alias
        KeyPairGenerator keyPairGenerator = createKeyPairGenerator(alias, false);
        KeyPair keyPair = generateKeyPair(keyPairGenerator, alias);

        // 3. Wrap the master key
        Cipher instance = Cipher.getInstance(StringIndexer._getString("7702"));
        // Wrapping with the public key means getMasterKey needs the matching private key from
        // loadPrivateKey to recover the master key.
        instance.init(Cipher.WRAP_MODE, keyPair.getPublic());
        byte[] wrappedKey = instance.wrap(masterKey);

        // 4. Save the wrapped content that results
        putString2(StringIndexer._getString("7703"), Base64.encodeToString(wrappedKey, Base64.DEFAULT));
    }


    /**
     * The plain generator and pair hooks are used when usePasscodeBiometric is false, and the
     * alternate ones when it is true. This holds both in canUseBiometric and in
     * GenerateKeyPairTask.
     */
    protected abstract KeyPairGenerator createKeyPairGenerator(String alias, boolean requireBiometric);

    protected abstract KeyPairGenerator createAlternateKeyPairGenerator(String alias,
            boolean requireBiometric);

    protected abstract KeyPair generateKeyPair(KeyPairGenerator keyPairGenerator, String alias);


    protected abstract KeyPair generateAlternateKeyPair(KeyPairGenerator keyPairGenerator,
            String alias);

    /**
     * getMasterKey uses this to load the unwrapping key. A PrivateKeyNotFoundException from it
     * clears the stored keys.
     */
    protected abstract PrivateKey loadPrivateKey(String sKey) throws GeneralSecurityException, IOException;

    /**
     * Picks one of two transformation names. createCipher passes its alternate flag here, and its
     * callers fill that flag from usePasscodeBiometric.
     */
    public String getTransformation(boolean enableBiometric) {
        return enableBiometric ? StringIndexer._getString("7704") : StringIndexer._getString("7705");
    }

    /**
     * Throws MasterKeyException when no alias or no wrapped key is stored. The private key is
     * loaded and the cipher set to UNWRAP_MODE before the stored Base64 is decoded. The bytes are
     * then unwrapped as a SECRET_KEY under an algorithm name from StringIndexer.
     */
    protected SecretKey getMasterKey() throws GeneralSecurityException, IOException {
        String masterAlias = getString(StringIndexer._getString("7706"));

        if (masterAlias == null) {
            throw new MasterKeyException(StringIndexer._getString("7712"));
        }

        try {

            // 1. Get the key for using it to unwrap the master key
            PrivateKey privatekey = loadPrivateKey(masterAlias);
            Cipher instance = Cipher.getInstance(StringIndexer._getString("7707"));

            instance.init(Cipher.UNWRAP_MODE, privatekey);

            // 2. Retrieve the saved master key
            String wrappedKeyString = getString(StringIndexer._getString("7708"));

            if (wrappedKeyString == null) {
                throw new MasterKeyException(StringIndexer._getString("7710"));
            }
            byte[] wrappedKeyBytes = Base64.decode(wrappedKeyString, Base64.NO_WRAP);

            // 3. Unwrap it
            SecretKey key = (SecretKey) instance.unwrap(wrappedKeyBytes, StringIndexer._getString("7709"),
                    Cipher.SECRET_KEY);

            return key;
        } catch (PrivateKeyNotFoundException e) {
            AppLog.warn(logTag, StringIndexer._getString("7711"));
            clearKeys();
            throw new MasterKeyException(StringIndexer._getString("7711"), e);
        }
    }

    /**
     * Requests keyPair generation and optional biometric store.
     * 
     * @param description keyPair description
     * @param callback to deliver result
     * @param biometric requires biometric
     */
    @Override
    public final void loadEntry(final String description, final TokenCallback callback,
            boolean biometric, boolean usePasscodeBiometric) {
        // The task is built inside a Runnable posted to the main looper rather than on the
        // caller's thread. loadEntry returns before that Runnable runs, and results arrive only
        // through callback.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GenerateKeyPairTask generateKeyPairTask =
                        new GenerateKeyPairTask(description, callback, biometric, usePasscodeBiometric);
                generateKeyPairTask.d();
            }
        });
    }

    /**
     * Any exception from encryptData, including one thrown by callback.onSuccess, is logged and
     * passed to onError with code 9 and the exception's message. Nothing is thrown to the caller.
     */
    @Override
    public void storeEncrypted(String keyAlias, byte[] content,
            RequestCallback requestCallback) {
        try {
            String result = encryptData(keyAlias, content);
            requestCallback.onSuccess(result);
        } catch (Exception e) {
            AppLog.error(logTag, StringIndexer._getString("7713"), e);
            ErrorHandlerImpl error = new ErrorHandlerImpl(9, e.getMessage(), e);
            requestCallback.onError(error);
        }
    }


    /**
     * Looks up the key for input and rebuilds it from its X.509 encoding through KeyFactory, using
     * an algorithm name from StringIndexer. The result is encryptWithPublicKey applied to
     * encryptedData, and checked failures become RuntimeException.
     */
    @Override
    public String decryptData(String input, byte[] encryptedData) {

        try {
            Key publicKey = getPublicKey(input);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(publicKey.getEncoded());
            KeyFactory kf = KeyFactory.getInstance(StringIndexer._getString("7714"));
            return encryptWithPublicKey(kf.generatePublic(spec), encryptedData);
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(StringIndexer._getString("7715"), e);
        }
    }

    /**
     * Gets the master key and passes input to encryptSecretKey, which runs the cipher in
     * DECRYPT_MODE with the non-alternate transformation. Every Throwable, including a missing
     * master key, is logged and rethrown as MasterKeyException.
     */
    @Override
    public byte[] loadSecret(String input) {
        SecretKey masterKey = null;
        try {
            masterKey = getMasterKey();
            return encryptSecretKey(input, masterKey, false);
        } catch (Throwable t) {
            AppLog.error(logTag, StringIndexer._getString("7716"), t);
            throw new MasterKeyException(StringIndexer._getString("7716"), t);
        }
    }

    /**
     * Probes support by building a generator for a fixed description and discarding it. Any
     * exception means false, and the plain or alternate builder is chosen by usePasscodeBiometric.
     */
    @Override
    public boolean canUseBiometric(boolean requireBiometric, boolean usePasscodeBiometric) {
        String description = StringIndexer._getString("7717");
        try {
            if (!usePasscodeBiometric) {
                createKeyPairGenerator(description, requireBiometric);
            } else {
                createAlternateKeyPairGenerator(description, requireBiometric);
            }

        } catch (Exception e) {
            AppLog.error(logTag, StringIndexer._getString("7719"), e);
            return false;
        }
        AppLog.info(logTag, StringIndexer._getString("7718"));
        return true;
    }

    /**
     * The input must split into exactly two parts: the Base64 IV, then the Base64 ciphertext. The
     * cipher runs in DECRYPT_MODE, so the returned bytes are plaintext. A wrong part count escapes
     * as IllegalArgumentException, while security or I/O errors become RuntimeException.
     */
    @Override
    public byte[] encryptSecretKey(String encryptedString, SecretKey secretKey, boolean usePasscodeBiometric) {
        try {

            // 1. Get iv and encrypted content
            String[] content = encryptedString.split(StringIndexer._getString("7720"));

            if (content.length != 2) {
                throw new IllegalArgumentException("Invalid encrypted text format");
            }

            byte[] iv = Base64.decode(content[0], Base64.NO_WRAP);
            byte[] encyptedData = Base64.decode(content[1], Base64.NO_WRAP);

            // 2. Initialize the cipher for decryption
            IvParameterSpec ivParams = new IvParameterSpec(iv);
            Cipher cipher = createCipher(Cipher.DECRYPT_MODE, secretKey, ivParams, usePasscodeBiometric);

            // 3. Do the actual cipher in chunks
            return doChunkedCipher(cipher, encyptedData);

        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(StringIndexer._getString("7721"), e);
        }
    }

    /**
     * Returns true only when sign throws an exception whose cause is an InvalidKeyException. A
     * successful sign, or a failure with any other cause, returns false.
     */
    @Override
    public boolean hasKey(String description) {

        boolean ret = false;

        try {
            Signature signature = createSignature(description);
            signature.sign();
        } catch (Exception e) {
            ret = e.getCause() instanceof InvalidKeyException;
        }
        return ret;
    }

    /**
     * Handles errors the same way as storeEncrypted, but the result string comes from
     * encryptWithAlias.
     */
    @Override
    public void updateEncrypted(String keyAlias, byte[] content,
            RequestCallback requestCallback) {
        try {
            String result = encryptWithAlias(keyAlias, content);
            requestCallback.onSuccess(result);

        } catch (Exception e) {
            AppLog.error(logTag, StringIndexer._getString("7722"), e);
            ErrorHandlerImpl error = new ErrorHandlerImpl(9, e.getMessage(), e);
            requestCallback.onError(error);
        }
    }

    /**
     * A missing value reaches Long.parseLong as null, which throws NumberFormatException just as
     * non-numeric text does. In both cases a warning is logged and null is returned.
     */
    @Override
    public Long getTimestamp() {
        try {
            return Long.parseLong(getString(StringIndexer._getString("7723")));
        } catch (NumberFormatException e) {
            AppLog.warn(logTag, StringIndexer._getString("7724"));
            return null;
        }
    }


    /**
     * Holds one key-pair request. onPreExecute picks the generator, c builds the pair with it, and
     * e reports the public key or the saved error to callback. The error field is shared by these
     * steps and keeps the last failure recorded.
     */
    private class GenerateKeyPairTask extends AsyncTask<Void, KeyPair> {
        private String alias;
        private KeyPairGenerator generator;
        private TokenCallback callback;
        private boolean secure;
        private boolean usePasscodeBiometric;
        private ErrorHandlerImpl error;

        public GenerateKeyPairTask(String alias, TokenCallback callback, boolean secure,
                boolean biometricAdditionalStep) {
            this.alias = alias;
            this.callback = callback;
            this.secure = secure;
            this.usePasscodeBiometric = biometricAdditionalStep;
        }

        @Override
        protected void onPreExecute() {

            try {

                if (!usePasscodeBiometric) {
                    generator = createKeyPairGenerator(alias, secure);
                } else {
                    generator = createAlternateKeyPairGenerator(alias, secure);
                }
            } catch (Exception e) {
                AppLog.error(logTag, StringIndexer._getString("7549"), e);
                error = new ErrorHandlerImpl(9, StringIndexer._getString("7549"), e);
            }

        }

        /**
         * If onPreExecute failed, generator is still null here and is handed to the subclass
         * unchanged. Any exception leaves keyPair null, so e reports error.
         */
        @Override
        protected KeyPair c(Void... params) {

            KeyPair keyPair = null;

            try {

                if (!usePasscodeBiometric) {
                    keyPair = generateKeyPair(generator, alias);
                } else {
                    keyPair = generateAlternateKeyPair(generator, alias);
                }

            } catch (Exception e) {
                AppLog.error(logTag, StringIndexer._getString("7550"), e);
                error = new ErrorHandlerImpl(9, StringIndexer._getString("7550"), e);
            }

            return keyPair;
        }

        /**
         * A non-null pair is reported as its public key, Base64-encoded without line wraps,
         * together with that key's algorithm name. Otherwise the saved error goes to onError.
         */
        @Override
        protected void e(KeyPair keyPair) {

            if (keyPair != null) {
                String content = Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
                KeyDescriptor keyDescriptor =
                        new KeyDescriptor(content, keyPair.getPublic().getAlgorithm());
                callback.onSuccess(keyDescriptor);
            } else {
                callback.onError(error);
            }
        }
    }

    /**
     * Runs the cipher in ENCRYPT_MODE with no IV given, so the cipher supplies one. The result is
     * the Base64 IV, a ']' separator and the Base64 ciphertext, all without line wraps, so an IV
     * encoding AAAA and data encoding BBBB give AAAA]BBBB.
     */
    @Override
    public String decryptBytes(byte[] bytesToDecrypt, SecretKey secretKey, boolean usePasscodeBiometric) {
        try {
            Cipher cipher = createCipher(Cipher.ENCRYPT_MODE, secretKey, null, usePasscodeBiometric);
            byte[] encrypted = doChunkedCipher(cipher, bytesToDecrypt);

            String encodedIV = Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP);
            String encodedData = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            return String.format("%s%s%s", encodedIV, "]", encodedData);
        } catch (GeneralSecurityException | IOException e) {
            String error = StringIndexer._getString("7725");
            AppLog.error(logTag, error, e);
            throw new RuntimeException(error, e);
        }
    }

    /**
     * Handles errors the same way as storeEncrypted, with hashData producing the result string.
     */
    @Override
    public void replaceEncrypted(String keyAlias, byte[] content,
            RequestCallback requestCallback) {
        try {
            String result = hashData(keyAlias, content);
            requestCallback.onSuccess(result);
        } catch (Exception e) {
            AppLog.error(logTag, StringIndexer._getString("7726"), e);
            ErrorHandlerImpl error = new ErrorHandlerImpl(9, e.getMessage(), e);
            requestCallback.onError(error);
        }
    }

    /**
     * Encodes the alias with a charset named by StringIndexer and encrypts it under the master key
     * through decryptBytes with the non-alternate transformation. It returns the IV-prefixed
     * string, and security or I/O failures from getMasterKey become MasterKeyException.
     */
    @Override
    public String normalizeAlias(String keyAlias) {
        try {
            byte[] aliasBytes = keyAlias.getBytes(Charset.forName(StringIndexer._getString("7727")));
            SecretKey masterKey = getMasterKey();
            return decryptBytes(aliasBytes, masterKey, false);
        } catch (GeneralSecurityException | IOException e) {
            AppLog.error(logTag, StringIndexer._getString("7728"), e);
            throw new MasterKeyException(StringIndexer._getString("7728"), e);
        }

    }

}
