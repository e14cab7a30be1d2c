// Stand-in for the MoEngage SDK's CryptographyType (no registry serves the SDK).
package com.moengage.core.internal.model.cryptography;

public enum CryptographyType {
    ENCRYPT,
    DECRYPT
}
