/*
 * Runs the app-to-app token fetch and revoke calls and keeps their inputs and outputs in one
 * shared map stored under "app2AppParams" in the session settings. fetchToken builds its request
 * from that map, sends it through ApiService2, and writes the response fields and a newly built
 * clientDetails value back into the same map. revokeToken puts any stored "error" into its
 * request, saves the returned redirect, and deletes the whole map if the call fails. The map is
 * read and changed in place, so what it holds depends on which calls ran before.
 */
package app2app.auth

import app.auth.model.ImplicitRetrieveResponse
import app.auth.model.RevokeRequest
import app.auth.model.RevokeResponse
import app.bridge.StorageSession
import app.interdiction.ApiService2
import app.logging2.Logger2
import com.renvetro.mobile.framework.app2app.network.service.App2AppService
import com.renvetro.mobile.framework.common.utils.CommonUtils
import locale.LocaleProvider
import io.reactivex.rxjava3.core.Observable

class App2AppTokenRepository(
    private val app2AppService: App2AppService,
    private val serviceController: ApiService2,
    private val sessionManager: StorageSession,
    private val mLocale: LocaleProvider
) : App2AppTokenSource {

    /**
     * The response passes through unchanged once its fields are copied into the stored map. Errors
     * still reach the subscriber after doOnError runs.
     */
    override fun fetchToken(): Observable<ImplicitRetrieveResponse> {
        return serviceController.fetchWithKey(
            app2AppService.implicitRetrieve(buildClientParams()),
            "AuthToken"
        )
            .map { response ->
                storeTokenResponse(response)
                response
            }
            .doOnError {
                // With a null response every field write is skipped, so a failed fetch only
                // refreshes "clientDetails" in the stored map.
                val errorResponse: ImplicitRetrieveResponse? = null
                storeTokenResponse(errorResponse)
            }
    }

    /**
     * Emits true after a successful revoke. A failure does not become false: the stored params are
     * removed and the error propagates.
     */
    override fun revokeToken(): Observable<Boolean> {
        return serviceController.fetchWithKey(
            app2AppService.revoke(buildErrorResult()),
            "Revoke Token"
        )
            .map {
                storeRevokeResponse(it)
                true
            }
            .doOnError {
                deleteStoredParams()
                Logger2.error("Revoke API failed.. App2App data cleared")
            }
    }


    private fun deleteStoredParams() {
        sessionManager.settings.deleteItem("app2AppParams")
    }

    /**
     * Turns stored keys into request keys: client_id becomes clientId, redirect_uri becomes
     * redirectUrl, response_type becomes responseType and request_uri becomes requestUri, and the
     * other six keep their names. Absent or null entries are left out, so with no stored map the
     * result is empty. For example, {client_id=abc, scope=x} yields {clientId=abc, scope=x}, in
     * insertion order.
     */
    private fun buildClientParams(): Map<String, String> {
        val paramMap = linkedMapOf<String, String>()
        val existingParams = sessionManager.settings.getItem("app2AppParams")
        if (existingParams != null && existingParams is Map<*, *>) {
            existingParams["client_id"]
                ?.let { paramMap["clientId"] = it.toString() }
            existingParams["redirect_uri"]
                ?.let { paramMap["redirectUrl"] = it.toString() }
            existingParams["segmentName"]
                ?.let { paramMap["segmentName"] = it.toString() }
            existingParams["state"]
                ?.let { paramMap["state"] = it.toString() }
            existingParams["nonce"]
                ?.let { paramMap["nonce"] = it.toString() }
            existingParams["response_type"]
                ?.let { paramMap["responseType"] = it.toString() }
            existingParams["scope"]
                ?.let { paramMap["scope"] = it.toString() }
            existingParams["consentId"]
                ?.let { paramMap["consentId"] = it.toString() }
            existingParams["locale"]
                ?.let { paramMap["locale"] = it.toString() }
            existingParams["request_uri"]
                ?.let { paramMap["requestUri"] = it.toString() }
        }

        return paramMap
    }

    private fun buildErrorResult(): RevokeRequest {
        val resultMap = getStoredParamsMap()

        // The return inside let sends a stored error as text; otherwise the request uses
        // RevokeRequest's defaults.
        resultMap?.get("error")?.let {
            return RevokeRequest(error = it.toString())
        }

        return RevokeRequest()
    }

    private fun storeTokenResponse(response: ImplicitRetrieveResponse?) {
        // Built before the map check, so it is computed even when nothing gets stored.
        val clientDetails = createClientDetails()
        val existingParams = sessionManager.settings.getItem("app2AppParams")
        // Writes happen only when the stored value is a MutableMap. Nothing is written back
        // through settings, so the change lives in that object.
        if (existingParams != null && existingParams is MutableMap<*, *>) {
            existingParams as MutableMap<String, String>
            response?.state?.let { existingParams["state"] = it }
            // Stored under redirect_uri, the key buildClientParams reads, so the next fetch sends
            // this redirect.
            response?.redirectUrl?.let { existingParams["redirect_uri"] = it }
            response?.segmentName?.let { existingParams["segmentName"] = it }
            response?.moduleName?.let { existingParams["moduleName"] = it }
            response?.organizationName?.let { existingParams["organizationName"] = it }
            response?.applicationName?.let { existingParams["applicationName"] = it }
            response?.sharingDuration?.let { existingParams["sharingDuration"] = it }
            response?.accessToken?.let { existingParams["accessToken"] = it }
            response?.modality?.let { existingParams["modality"] = it }
            response?.consumerOrgCode?.let { existingParams["consumerOrgCode"] = it }
            response?.refreshConsentFlag?.let { existingParams["refreshConsentFlag"] = it }
            response?.locale?.let { existingParams["locale"] = it }
            response?.scope?.let { existingParams["scope"] = it }
            existingParams["clientDetails"] = clientDetails
        }
    }

    private fun createClientDetails(): String {
        // The !! turns a null details map into a NullPointerException. Inside fetchToken's map
        // step, that surfaces as a stream error.
        val clientDetails = CommonUtils.getNGAClientDetailsMap(sessionManager, mLocale.getLocale())!!
        clientDetails["clientType"] = "MOBILE_THICK"
        return CommonUtils.convertToGZippedString(clientDetails)
    }

    private fun storeRevokeResponse(response: RevokeResponse?) {
        val existingParams = sessionManager.settings.getItem("app2AppParams")
        if (existingParams != null && existingParams is MutableMap<*, *>) {
            existingParams as MutableMap<String, String>
            // Only the redirect is kept from a revoke response; a null response leaves the map
            // unchanged.
            response?.redirectUrl?.let { existingParams["redirect_uri"] = it }
        }
    }

    /**
     * Returns null both when nothing is stored and when the stored value is not a Map.
     */
    fun getStoredParamsMap(): Map<*, *>? {
        val paramsExisting = sessionManager.settings.getItem("app2AppParams")
        if (paramsExisting is Map<*, *>) {
            return paramsExisting
        }
        return null
    }

}
