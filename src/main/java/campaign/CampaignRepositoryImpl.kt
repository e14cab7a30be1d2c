/*
 * Fetches campaign data from a remote source, but only when local state and the SDK configuration
 * allow it. The class forwards the local and remote repository interfaces to the injected objects,
 * so encryptionKey, lastSyncTime, hasCampaignData and d come from them. fetchCampaign checks
 * isSyncAllowed, builds a CampaignRequest from the stored key and last sync time, and passes it to
 * d.
 */
package campaign

import campaignmodel.CampaignData
import campaignmodel.CampaignRequest
import campaignstorage.LocalCampaignRepository
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.exception.NetworkRequestFailedException
import com.moengage.core.internal.utils.j_2
import com.moengage.pushamp.internal.repository.remote.b_2
import org.json.JSONException
import sdkcore.ApiFailure
import sdkcore.ApiSuccess
import sdkcore.SdkInstance2

internal class CampaignRepositoryImpl(
    private val localRepository: LocalCampaignRepository,
    private val remoteRepository: b_2,
    private val sdkInstance: SdkInstance2
) : LocalCampaignRepository by localRepository, b_2 by remoteRepository {

    @Throws(
        InvalidEncryptionKeyException::class,
        NetworkRequestDisabledException::class,
        NetworkRequestFailedException::class,
        JSONException::class
    )
    /**
     * Throws NetworkRequestDisabledException before any request is built. A failure from d throws
     * NetworkRequestFailedException and leaves lastSyncTime unchanged, so the next request reuses
     * the old value.
     */
    fun fetchCampaign(fromAppOpen: Boolean): CampaignData {
        if (!isSyncAllowed()) {
            throw NetworkRequestDisabledException("Account/SDK/Feature disabled.")
        }
        val campaignRequest = CampaignRequest(
            encryptionKey,
            lastSyncTime,
            fromAppOpen,
            com.moengage.core.a_2.a()
        )
        return when (val apiResult = d(campaignRequest)) {
            is ApiSuccess -> {
                lastSyncTime = j_2.b()
                // The cast throws ClassCastException if the success payload is not CampaignData.
                apiResult.data() as CampaignData
            }
            is ApiFailure -> {
                throw NetworkRequestFailedException("API Sync Failed")
            }
        }
    }

    /**
     * All four checks must pass, and && stops at the first false one, so the config is never read
     * when hasCampaignData returns false.
     */
    private fun isSyncAllowed(): Boolean {
        return hasCampaignData()
                && sdkInstance.config().isSdkEnabled()
                && sdkInstance.config().featureStatus().isFeatureEnabled()
                && isDataExpired()
    }
}
