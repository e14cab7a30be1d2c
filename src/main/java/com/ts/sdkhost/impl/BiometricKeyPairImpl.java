/*
 * Wraps a private key held by a SecureRequests provider, which may require a biometric prompt, and
 * exposes signing, decryption and encryption as promises of hex strings. The constructor builds
 * the public-key JSON once. setBiometricPromptInfo supplies the UI objects that signData and
 * decrypt later attach to the provider before they issue a request. signHex and
 * unwrapAsymmetricKeyPairFromPrivateKeyHex are built on those two calls, and every provider Error
 * passes through toAuthenticationError. Prompt state (promptController and nativeBioActive)
 * carries over between operations and is torn down by closeKeyPair.
 */
package com.ts.sdkhost.impl;

import com.ts.common.api.core.Error;
import com.ts.common.internal.core.external_authenticators.FingerprintCryptographyProvider;
import com.ts.common.internal.core.external_authenticators.device.native_bio.BaseBiometricProvider;
import com.ts.common.internal.core.external_authenticators.device.native_bio.QBiometricPromptCryptographyProvider;
import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.AuthenticationErrorCode;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.FingerprintPromptController;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.sdk.UIHandler;
import com.ts.mobile.sdk.impl.AuthenticationErrorImpl;
import com.ts.mobile.sdkhost.BiometricPromptInfo;
import com.ts.mobile.sdkhost.Consts;
import com.ts.mobile.sdkhost.KeyBiometricProtectionMode;
import com.ts.mobile.sdkhost.KeyClass;
import com.ts.mobile.sdkhost.KeyPair;
import com.ts.mobile.sdkhost.SymmetricKey;

import crypto3.CryptoService;
import crypto3.CryptoService.KeyDescriptor;
import crypto3.SecureRequests;
import crypto3.SecureRequests.RequestCallback;

import encoding.Base64Util;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import util.Callback2;
import util.HexUtils;
import promise.Promise;

public class BiometricKeyPairImpl implements KeyPair {
    private static final String logTag = AppLog.tagOf(BiometricKeyPairImpl.class);

    /**
     * Alias that addresses the private key inside cryptoProvider; getTag and encrypt pass it on
     * every request.
     */
    private String tag;
    /**
     * Computed once in the constructor and returned unchanged by publicKeyToJson; it is null when
     * buildPublicKeyJson failed.
     */
    private JSONObject publicKeyJson;
    private KeyClass keyClass;
    private KeyBiometricProtectionMode protectionMode;
    private SecureRequests cryptoProvider;
    /**
     * Used only when an unwrapped private key is turned into a new KeyPair.
     */
    private CryptoService keyWrapper;

    /**
     * These three prompt fields stay null until setBiometricPromptInfo runs; with a null uiHandler
     * no FingerprintPromptController is ever created.
     */
    private BiometricPromptInfo promptInfo;
    private UIHandler uiHandler;
    private UIAuthenticatorSession<FingerprintInput> authenticatorSession;

    /**
     * Set when a BaseBiometricProvider request is started, so that closeKeyPair knows a native
     * prompt may still be open and must be cancelled.
     */
    private boolean nativeBioActive;
    /**
     * Created lazily by the first signData or decrypt on a FingerprintCryptographyProvider and
     * then reused; later calls only show it again.
     */
    private FingerprintPromptController promptController = null;

    /**
     * keyDescriptor is not stored; it is read only to derive publicKeyJson.
     */
    public BiometricKeyPairImpl(String tag, KeyClass keyClass, KeyBiometricProtectionMode protectionMode,
                                SecureRequests cryptoProvider, KeyDescriptor keyDescriptor, CryptoService keyWrapper) {
        this.keyClass = keyClass;
        this.tag = tag;
        this.protectionMode = protectionMode;
        this.cryptoProvider = cryptoProvider;
        this.keyWrapper = keyWrapper;
        this.publicKeyJson = buildPublicKeyJson(keyClass, keyDescriptor);
        this.nativeBioActive = false;
    }

    /**
     * Six provider error codes become an Internal error carrying an "internal_error" sub-code and
     * a "num_failures" count; any other code goes to the generic AuthenticationErrorImpl(Error)
     * constructor. For example, code 81 becomes Internal with internal_error set to
     * Consts.InternalErrorWrongBiometric.
     */
    public static AuthenticationError toAuthenticationError(Error error) {

        AuthenticationErrorImpl convertedError;
        Integer errorSubCode;

        switch (error.getErrorCode()) {
            case 9:
                errorSubCode = Consts.InternalErrorBiometricKeyStoreError;
                break;

            case 84:
                errorSubCode = Consts.InternalErrorBiometricInvalidated;
                break;

            case 81:
                errorSubCode = Consts.InternalErrorWrongBiometric;
                break;

            case 47:
                errorSubCode = Consts.InternalErrorBiometricOsLockPermanent;
                break;

            case 48:
                errorSubCode = Consts.InternalErrorBiometricOsLockTemporary;
                break;

            case 80:
                errorSubCode = Consts.InternalErrorBiometricNotConfigured;
                break;

            default:
                errorSubCode = null;
        }

        // Only the mapped codes get the failure count attached, so callers can read num_failures
        // only from these Internal errors.
        if (errorSubCode != null) {
            convertedError = new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, error.getMessage());
            convertedError.addData("internal_error", errorSubCode);
            convertedError.addData("num_failures", error.getUnderlyingFailureCount());
        } else {
            convertedError = new AuthenticationErrorImpl(error);
        }

        return convertedError;
    }

    /**
     * Produces an object with "key" and "type" entries. On a JSON or key-parsing failure it logs
     * and returns null, and that null is what publicKeyToJson later hands out.
     */
    private JSONObject buildPublicKeyJson(KeyClass keyClass, KeyDescriptor keyDescriptor) {
        JSONObject json = new JSONObject();
        try {
            switch (keyClass) {
                case FidoECCSigningKey: {
                    // for FIDO key, our public key JSON representation is different
                    // - key contains Base64 encoded RAW public key
                    // - type is "ecraw"
                    KeyFactory factory = KeyFactory.getInstance("EC");

                    // For FIDO keys the descriptor alias is treated as a Base64 X.509-encoded EC
                    // public key, decoded here and parsed by KeyFactory.
                    byte[] encodedKey = Base64Util.decode(keyDescriptor.getAlias(), 0);

                    ECPublicKey pubKey = (ECPublicKey) factory.generatePublic(
                            new X509EncodedKeySpec(encodedKey));

                    // VolatileRawEcKeyPairImpl.toRawPublicKey does the conversion. The raw bytes
                    // are re-encoded with the same Base64 flag that was used for decoding.
                    byte[] rawPubKey = VolatileRawEcKeyPairImpl.toRawPublicKey(pubKey);

                    String encodedRawPubKey = Base64Util.encode(rawPubKey, 0);

                    json.put("key", encodedRawPubKey);
                    json.put("type", "ecraw");
                }
                break;

                default:
                    // Other key classes publish the alias itself as the key and the descriptor's
                    // algorithm as the type, unchanged.
                    json.put("key", keyDescriptor.getAlias());
                    json.put("type", keyDescriptor.getAlgorithm());
                    break;
            }

        } catch (JSONException | NoSuchAlgorithmException | InvalidKeySpecException jsonEx) {
            AppLog.exception(logTag, "Failed to get key data", jsonEx);
            json = null;
        }

        return json;
    }

    /**
     * Sends data to the provider through replaceEncrypted under this key's tag. The provider's
     * success string is the Base64 signature, which is resolved as-is except for FIDO keys, whose
     * signature is rewritten first.
     */
    private Promise<String, AuthenticationError> signData(byte[] data) {
        final Promise<String, AuthenticationError> promise = new Promise<>();

        try {
            // On the first call for a fingerprint provider, a controller is requested from
            // uiHandler and, if one is returned, it is given to the provider together with the
            // prompt info. Prompt info is therefore set on this provider only once. If uiHandler
            // is null or returns null, the request is still sent without a controller.
            if (cryptoProvider instanceof FingerprintCryptographyProvider) {
                if (promptController == null) {
                    if (uiHandler != null) {
                        promptController = uiHandler.createFingerprintPromptController(authenticatorSession);
                        if (promptController != null) {
                            ((FingerprintCryptographyProvider) cryptoProvider).setPromptController(promptController);
                            ((FingerprintCryptographyProvider) cryptoProvider).setPromptInfo(promptInfo);
                        }
                    }
                } else {
                    promptController.show();
                }
            } else if (cryptoProvider instanceof BaseBiometricProvider) {
                nativeBioActive = true;
                ((BaseBiometricProvider) cryptoProvider).setPromptInfo(promptInfo);
            }

            cryptoProvider.replaceEncrypted(getTag(), data,
                    new RequestCallback() {
                        @Override
                        public void onResult(String userMessage) {
                            promise.reject(new AuthenticationErrorImpl(
                                    AuthenticationErrorCode.UserCanceled, userMessage));
                        }

                        @Override
                        public void onSuccess(String newKeyParams) {
                            // For FIDO ECC keys the provider returns a Base64 DER signature. It is
                            // converted to raw form by VolatileRawEcKeyPairImpl.derToRawSignature
                            // and Base64-encoded again, so signHex decodes the same flag either
                            // way.
                            if (keyClass == KeyClass.FidoECCSigningKey) {
                                // for FIDO ECC keys the response is DER encoded
                                // but we need to use raw signature, so re-format
                                // the signature and encode it
                                byte[] derSignature = Base64Util.decode(newKeyParams,
                                        0);
                                byte[] rawSiganture = VolatileRawEcKeyPairImpl
                                        .derToRawSignature(derSignature);
                                String encodedRawSignature = Base64Util.encode(rawSiganture,
                                        0);
                                promise.resolve(encodedRawSignature);
                            } else {
                                promise.resolve(newKeyParams);
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            AppLog.error(logTag, "failed to sign data: " + error);
                            promise.reject(toAuthenticationError(error));
                        }
                    });
        } catch (Exception ex) {
            AppLog.exception(logTag, "failed to sign data", ex);
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, ex.getMessage()));
        }

        return promise;
    }

    @Override
    public void closeKeyPair() {
        if (promptController != null) {
            if (cryptoProvider instanceof FingerprintCryptographyProvider) {
                ((FingerprintCryptographyProvider) cryptoProvider).cancelPrompt(true);
            } else {
                promptController.hide();
            }
        } else {
            if (cryptoProvider instanceof QBiometricPromptCryptographyProvider && nativeBioActive) {
                ((QBiometricPromptCryptographyProvider) cryptoProvider).cancel(true);
                nativeBioActive = false;
            }
        }
    }

    @Override
    public Promise<String, AuthenticationError> decrypt(String hexData) {
        final Promise<String, AuthenticationError> promise = new Promise<>();

        try {
            if (cryptoProvider instanceof FingerprintCryptographyProvider) {
                if (promptController == null) {
                    if (uiHandler != null) {
                        promptController = uiHandler.createFingerprintPromptController(authenticatorSession);
                        if (promptController != null) {
                            ((FingerprintCryptographyProvider) cryptoProvider).setPromptController(promptController);
                            ((FingerprintCryptographyProvider) cryptoProvider).setPromptInfo(promptInfo);
                        }
                    }
                } else {
                    promptController.show();
                }
            } else if (cryptoProvider instanceof BaseBiometricProvider) {
                nativeBioActive = true;
                ((BaseBiometricProvider) cryptoProvider).setPromptInfo(promptInfo);
            }

            cryptoProvider.updateEncrypted(getTag(), HexUtils.hexToBytes(hexData),
                    new RequestCallback() {
                        @Override
                        public void onResult(String userMessage) {
                            promise.reject(new AuthenticationErrorImpl(
                                    AuthenticationErrorCode.UserCanceled, userMessage));
                        }

                        @Override
                        public void onSuccess(String hexNewParams) {
                            promise.resolve(HexUtils.bytesToHex(Base64Util.decode(hexNewParams, 2)));
                        }

                        @Override
                        public void onError(Error error) {
                            AppLog.error(logTag, "failed to decrypt data: " + error);
                            promise.reject(toAuthenticationError(error));
                        }
                    });
        } catch (Exception ex) {
            AppLog.exception(logTag, "failed to decrypt data", ex);
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal, ex.getMessage()));
        }

        return promise;
    }

    @Override
    public Promise<String, AuthenticationError> encrypt(String hexData) {
        Promise<String, AuthenticationError> promise = new Promise<>();
        // Other key classes are rejected before the provider is touched.
        if (keyClass != KeyClass.StdEncryptionKey) {
            promise.reject(new AuthenticationErrorImpl(AuthenticationErrorCode.Internal,
                    "key doesn't support encryption: " + tag));
            return promise;
        }

        cryptoProvider.storeEncrypted(tag, HexUtils.hexToBytes(hexData),
                new RequestCallback() {
                    @Override
                    public void onResult(String userMessage) {
                        promise.reject(new AuthenticationErrorImpl(
                                AuthenticationErrorCode.UserCanceled, userMessage));
                    }

                    @Override
                    public void onSuccess(String hexEncryptedData) {
                        promise.resolve(HexUtils.bytesToHex(Base64Util.decode(hexEncryptedData, 2)));
                    }

                    @Override
                    public void onError(Error error) {
                        promise.reject(toAuthenticationError(error));
                    }
                });

        return promise;
    }

    @Override
    public KeyBiometricProtectionMode getBioProtected() {
        return protectionMode;
    }

    @Override
    public KeyClass getKeyClass() {
        return keyClass;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public JSONObject publicKeyToJson() {
        return publicKeyJson;
    }

    @Override
    public void setBiometricPromptInfo(BiometricPromptInfo promptInfo, UIHandler uiHandler, UIAuthenticatorSession<FingerprintInput> authenticatorSession) {
        this.promptInfo = promptInfo;
        this.uiHandler = uiHandler;
        this.authenticatorSession = authenticatorSession;
    }

    @Override
    public Promise<String, AuthenticationError> signHex(String hexData) {
        final Promise<String, AuthenticationError> promise = new Promise<>();

        Promise<String, AuthenticationError> signPromise = signData(HexUtils.hexToBytes(hexData));
        signPromise.then(new Callback2<String, AuthenticationError>() {
            @Override
            public void onComplete(String data) {
                promise.resolve(HexUtils.bytesToHex(Base64Util.decode(data, 0)));
            }

            @Override
            public void onReject(AuthenticationError err) {
                promise.reject(err);
            }
        });

        return promise;
    }

    @Override
    public Promise<KeyPair, AuthenticationError> unwrapAsymmetricKeyPairFromPrivateKeyHex(
            final String hexWrappedKey, final KeyClass kc) {
        final Promise<KeyPair, AuthenticationError> promise = new Promise<>();

        decrypt(hexWrappedKey).then(new Callback2<String, AuthenticationError>() {
            @Override
            public void onComplete(String hexKeyData) {
                try {
                    KeyPair pair = AppRatingCommentBottomSheet.fromPrivateKey(kc,
                            HexUtils.hexToBytes(hexKeyData), keyWrapper);
                    promise.resolve(pair);
                } catch (GeneralSecurityException gex) {
                    promise.reject(new AuthenticationErrorImpl(
                            AuthenticationErrorCode.Internal,
                            gex.getMessage()));
                }
            }

            @Override
            public void onReject(AuthenticationError err) {
                promise.reject(err);
            }
        });

        return promise;
    }

    @Override
    public Promise<SymmetricKey, AuthenticationError> unwrapSymmetricKeyHex(
            String hexWrappedKey, KeyClass kc) {
        Promise<SymmetricKey, AuthenticationError> promise = new Promise<>();

        promise.reject(new AuthenticationErrorImpl(
                AuthenticationErrorCode.Internal,
                "Unsupported operation 'unwrapSymmetricKeyHex' for KeyPair"));

        return promise;
    }

    @Override
    public Promise<String, AuthenticationError> wrapSymmetricKey(SymmetricKey key) {
        Promise<String, AuthenticationError> promise = new Promise<>();

        promise.reject(new AuthenticationErrorImpl(
                AuthenticationErrorCode.Internal,
                "Unsupported operation 'wrapSymmetricKey' for KeyPair"));

        return promise;
    }
}
