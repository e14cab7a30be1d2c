// Stand-in for the MoEngage SDK's CryptographyAlgorithm (no registry serves the SDK).
package com.moengage.core.internal.model.cryptography;

public enum CryptographyAlgorithm {
    AES_256_GCM,
    RSA
}
