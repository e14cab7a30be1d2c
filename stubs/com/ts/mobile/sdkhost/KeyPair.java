// Stand-in for the Transmit Security mobile SDK's KeyPair (com.ts.mobile.sdkhost; no registry serves the SDK).
// Called members only: a host key pair the SDK signs, encrypts and decrypts with (hex data in, hex/Base64 out).
package com.ts.mobile.sdkhost;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.FingerprintInput;
import com.ts.mobile.sdk.UIAuthenticatorSession;
import com.ts.mobile.sdk.UIHandler;

import org.json.JSONObject;

import promise.Promise;

public interface KeyPair {

    void closeKeyPair();

    Promise<String, AuthenticationError> decrypt(String hexData);

    Promise<String, AuthenticationError> encrypt(String hexData);

    KeyBiometricProtectionMode getBioProtected();

    KeyClass getKeyClass();

    String getTag();

    JSONObject publicKeyToJson();

    void setBiometricPromptInfo(BiometricPromptInfo promptInfo, UIHandler uiHandler,
            UIAuthenticatorSession<FingerprintInput> authenticatorSession);

    Promise<String, AuthenticationError> signHex(String hexData);

    Promise<KeyPair, AuthenticationError> unwrapAsymmetricKeyPairFromPrivateKeyHex(String hexWrappedKey, KeyClass keyClass);

    Promise<SymmetricKey, AuthenticationError> unwrapSymmetricKeyHex(String hexWrappedKey, KeyClass keyClass);

    Promise<String, AuthenticationError> wrapSymmetricKey(SymmetricKey key);
}
