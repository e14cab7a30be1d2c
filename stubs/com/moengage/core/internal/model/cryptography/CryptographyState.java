// Stand-in for the MoEngage SDK's CryptographyState (no registry serves the SDK).
package com.moengage.core.internal.model.cryptography;

public enum CryptographyState {
    SUCCESS,
    FAILURE
}
