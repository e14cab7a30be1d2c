/*
 * Holds the identity card image strings and metadata, each under its Gson key.
 */
package telletro.selfie

import com.google.gson.annotations.SerializedName

data class IdentityCardImages(

    @SerializedName("frontImageBinaryData")
    private val frontImageBinaryData: String,

    @SerializedName("frontImageWithFlashBinaryData")
    private val frontImageWithFlashBinaryData: String,

    @SerializedName("metaData")
    private val metaData: String

) {

    /**
     * True only if all three strings contain a non-whitespace character, so a metaData of " "
     * gives false.
     */
    fun isComplete(): Boolean {
        return frontImageBinaryData.isNotBlank() && frontImageWithFlashBinaryData.isNotBlank() && metaData.isNotBlank()
    }
}
