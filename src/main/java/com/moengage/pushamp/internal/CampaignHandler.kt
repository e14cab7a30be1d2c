/*
 * Fetches push-amp campaigns for one SDK instance and hands each returned payload to PushHelper
 * for display. fetchAndShowCampaignsIfRequired only queues fetchAndShowCampaigns on the instance's
 * task handler. fetchAndShowCampaigns holds lock, throttles using the repository's last sync time
 * and the controller's synced-in-session flag, then syncs, shows the campaigns and sets that flag.
 */
package com.moengage.pushamp.internal

import model.SdkInstance as SdkInstance2
import android.content.Context
import campaign.CampaignRepositoryImpl
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.executor.ExecutorTask
import com.moengage.core.internal.utils.AppVersionProvider
import com.moengage.pushbase.internal.PushHelper

internal class CampaignHandler(private val sdkInstance: SdkInstance2) {
    private val tag = "PushAmp_6.0.0_CampaignHandler"
    private val lock = Any()

    fun fetchAndShowCampaignsIfRequired(
        context: Context,
        hasSyncedInSession: Boolean,
        fromAppOpen: Boolean
    ) {
        try {
            sdkInstance.getTaskHandler().execute(
                ExecutorTask("PUSH_AMP_DATA_SYNC_JOB", true) {
                    fetchAndShowCampaigns(context, fromAppOpen)
                }
            )
        } catch (throwable: Throwable) {
            sdkInstance.logger.log(1, throwable) { "$tag fetchAndShowCampaignsIfRequired() " }
        }
    }

    fun fetchAndShowCampaigns(context: Context, fromAppOpen: Boolean) {
        synchronized(lock) {
            try {
                sdkInstance.logger.log { "$tag fetchAndShowMessages() : " }

                val campaignRepository: CampaignRepositoryImpl =
                    PushAmpController.getRepository(context, sdkInstance)
                // From app open the gap is fixed at 900000 ms; otherwise it is the smallest sync
                // delay across all instances.
                val minDelayBetweenSync =
                    if (fromAppOpen) {
                        // 15 minutes
                        900000L
                    } else {
                        PushAmpUtils.getMinimumSyncDelay(
                            SdkInstanceManager.getAllInstances()
                        )
                    }
                // Skips only when a sync already happened this session and the gap has not
                // elapsed. For example, a last sync at 1,000,000 plus 900,000 gives 1,900,000, so
                // at a current time of 1,500,000 it returns. Before the first sync in a session it
                // always syncs.
                if (PushAmpController.getController(sdkInstance)
                    .hasSyncedInSession() &&
                    campaignRepository.getLastSyncTime() + minDelayBetweenSync > AppVersionProvider.currentMillis()
                ) {
                    sdkInstance.logger.log {
                        "$tag fetchAndShowMessages() : cannot sync, minimum sync delay criteria not " +
                            "met."
                    }
                    return
                }
                val syncResponse = campaignRepository.syncCampaigns(fromAppOpen)
                showCampaigns(context, syncResponse.getCampaigns())
                // The flag is set only after all payloads are handled, so an exception in sync or
                // display leaves it unchanged.
                PushAmpController.getController(sdkInstance).setSyncedInSession(true)
            } catch (e: Exception) {
                // A disabled account or SDK is logged without the stack trace; any other exception
                // is logged with it.
                if (e is NetworkRequestDisabledException)
                    sdkInstance.logger.log(1) { "$tag fetchAndShowCampaigns() : Account or SDK Disabled." }
                else {
                    sdkInstance.logger.log(1, e) { "$tag fetchAndShowCampaigns() " }
                }
            }
        }
    }

    /**
     * Show the pushes associated with the campaigns
     */
    private fun showCampaigns(context: Context, syncList: List<Map<String, String>>) {
        sdkInstance.logger.log { "$tag showCampaigns() : " }
        for (payload in syncList) {
            sdkInstance.logger.log { "$tag showCampaigns(): $payload" }
            PushHelper.getInstance().handlePushPayload(context, payload)
        }
    }
}
