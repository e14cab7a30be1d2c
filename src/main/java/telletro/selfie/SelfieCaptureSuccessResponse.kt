/*
 * Result of a successful selfie capture. Its fields feed the biometrics enrollment confirmation
 * request, and only the card images may be null.
 */
package telletro.selfie

data class SelfieCaptureSuccessResponse(
    val status: String,
    val biometricVerificationProductVerTyp: String,
    val accountType: String,
    val encryptionKeyAlias: String,
    val identityCardImages: IdentityCardImages?,
    val selfieBinaryData: String,
    val identityCardVersion: String
) : AuthResult
