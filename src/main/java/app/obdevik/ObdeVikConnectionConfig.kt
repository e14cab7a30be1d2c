package app.obdevik

import com.ts.mobile.sdk.SDKConnectionSettings
import kdkj.strings.StringIndexer

/**
 * Contains connection settings for the secure identity SDK.
 */
class ObdeVikConnectionConfig(
    private val serverAddress: String,
    private val appId: String,
    private val tokenId: String,
    private val tokenValue: String,
) {
    /**
     * Returns the current connection settings as an instance of SDK's class {@link SDKConnectionSettings}.
     *
     * @return A {@link SDKConnectionSettings} object initialized with the connection settings.
     */
    fun toSdkConnectionSettings(): SDKConnectionSettings = SDKConnectionSettings.create(
        serverAddress,
        appId,
        tokenId,
        tokenValue,
    )

    /**
     * The four fields appear in declaration order between fixed text pieces from StringIndexer.
     */
    override fun toString(): String = StringIndexer._getString("5545") +
        serverAddress +
        StringIndexer._getString("5546") +
        appId +
        StringIndexer._getString("5547") +
        tokenId +
        StringIndexer._getString("5548") +
        tokenValue +
        StringIndexer._getString("5549")

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is ObdeVikConnectionConfig) {
            return false
        }

        // Equal only when all four strings match exactly, case included.
        return serverAddress == other.serverAddress &&
            appId == other.appId &&
            tokenId == other.tokenId &&
            tokenValue == other.tokenValue
    }

    override fun hashCode(): Int {
        // Combines the same four fields as equals with the usual multiplier of 31, so equal
        // configs always hash alike.
        var result = serverAddress.hashCode()

        result = 31 * result + appId.hashCode()
        result = 31 * result + tokenId.hashCode()
        result = 31 * result + tokenValue.hashCode()

        return result
    }
}
