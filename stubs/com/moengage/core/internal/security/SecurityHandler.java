// Stand-in for the MoEngage SDK's SecurityHandler (no registry serves the SDK): the contract of the
// security module, which the app's SecurityHandlerImpl implements.
package com.moengage.core.internal.security;

import com.moengage.core.internal.model.ModuleInfo;

import java.util.List;

import javax.crypto.SecretKey;

import app.cryptography.CryptographyParams;
import app.cryptography.CryptographyResult;

public interface SecurityHandler {
    CryptographyResult cryptoText(CryptographyParams cryptographyRequest);

    List<ModuleInfo> getModuleInfo();

    byte[] decryptUsingSecretKey(SecretKey secretKey, String encryptedText);

    String encryptUsingSecretKey(SecretKey secretKey, byte[] plainTextBytes);
}
