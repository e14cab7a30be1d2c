/*
 * Bundles the algorithm, operation type, key bytes and text for one cryptography call.
 */
package app.cryptography

import com.moengage.core.internal.model.cryptography.CryptographyAlgorithm
import com.moengage.core.internal.model.cryptography.CryptographyType

class CryptographyParams(
    val algorithm: CryptographyAlgorithm,
    val cryptographyType: CryptographyType,
    val key: ByteArray,
    val text: String
)
