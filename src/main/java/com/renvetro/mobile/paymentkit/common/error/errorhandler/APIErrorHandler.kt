/*
 * Builds the ErrorData shown for a failed payment call by looking up display content in two JSON
 * content sources: one keyed by host codes and one keyed by API codes. buildErrorData takes the
 * host code from providerError in the exception's proxy JSON and the API code from the proxy
 * JSON's code or the exception's code. prepareErrorContent loads both sources, selectErrorJson
 * picks one block by fixed priority, and Gson maps that block onto PaymentErrorContent.
 * buildMessageAndLinks then adds a suffix filled in with the code, plus its dial links.
 */
package com.renvetro.mobile.paymentkit.common.error.errorhandler

import android.text.TextUtils
import app.logging2.Logger2
import app.payment.error.ErrorHandlerInputData
import app.payment.error.PaymentErrorContent
import com.renvetro.mobile.framework.common.error.ApplicationException
import com.renvetro.mobile.paymentkit.common.content.ContentHelper
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.DialLink
import com.renvetro.mobile.paymentkit.common.error.errorhandler.model.ErrorData
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.Collections
import javax.inject.Inject
import javax.inject.Named
import org.json.JSONException
import org.json.JSONObject

class APIErrorHandler @Inject constructor(
    @Named("payment_api_error_code") private val apiErrorHelper: ContentHelper,
    @Named("payment_host_error_code") private val hostErrorHelper: ContentHelper,
) {

    /**
     * Prefers a non-null "code" in proxyErrorJson. Otherwise it falls back to the exception's own
     * code, and yields an empty string when the exception or that code is null.
     */
    private fun extractErrorCode(exception: ApplicationException?): String {
        return if (exception?.proxyErrorJson != null &&
            !exception.proxyErrorJson.isJsonNull &&
            exception.proxyErrorJson.has("code") &&
            exception.proxyErrorJson["code"] != null &&
            !exception.proxyErrorJson["code"].isJsonNull
        ) {
            exception.proxyErrorJson["code"].asString
        } else {
            exception?.code.orEmpty()
        }
    }

    /**
     * Priority is host data under transferTypeKey, then host under "generic", then API under
     * transferTypeKey, then API under "generic", then the API default block. Each miss throws
     * JSONException, which is logged, and the next step is tried. Example: host code "H1" is
     * absent from both host sections and API code "A9" exists only under generic, so generic.A9 is
     * returned.
     */
    private fun selectErrorJson(
        hostErrorData: JSONObject?,
        apiErrorData : JSONObject?,
        hostCode: String?,
        apiErrorCode: String?,
        transferTypeKey: String?,
        defaultBlockKey: String?
    ): JSONObject {
        var errorJson = JSONObject()

        // Host lookups run only for a non-empty host code, so a call without a provider error goes
        // straight to API data.
        if (!hostCode.isNullOrEmpty() && hostErrorData != null) {
            try {
                errorJson = hostErrorData.getJSONObject(transferTypeKey)
                    .getJSONObject(hostCode)
                return errorJson
            } catch (e: JSONException) {
                Logger2.error("exception caught")
                try {
                    errorJson = hostErrorData.getJSONObject("generic")
                        .getJSONObject(hostCode)
                    return errorJson
                } catch (e: JSONException) {
                    Logger2.error("exception caught")
                }
            }
        }

        // extractErrorCode never returns null, so through buildErrorData this branch runs whenever
        // API content is loaded.
        if (apiErrorData != null && apiErrorCode != null) {
            try {
                errorJson = apiErrorData.getJSONObject(transferTypeKey)
                    .getJSONObject(apiErrorCode)
                return errorJson
            } catch (e: JSONException) {
                Logger2.error("exception caught")
                try {
                    errorJson = apiErrorData.getJSONObject("generic")
                        .getJSONObject(apiErrorCode)
                    return errorJson
                } catch (e1: JSONException) {
                    Logger2.error("exception caught")
                    try {
                        // Last resort when no code-specific entry exists: the default block named
                        // by defaultBlockKey, or "defaultPreprocess".
                        errorJson = apiErrorData
                            .getJSONObject("generic")
                            .getJSONObject(defaultBlockKey ?: "defaultPreprocess")
                        return errorJson
                    } catch (e3: JSONException) {
                        Logger2.error("exception caught")
                    }
                }
            }
        }

        // An empty object here leaves every PaymentErrorContent field unset after parsing.
        return errorJson
    }

    /**
     * alternateMsg replaces msg only when the save-payee toggle is on and alternateMsg is
     * non-empty. "[ERROR_CODE]" in the appended message becomes the host code if one exists,
     * otherwise the API code. Example: msg "Failed. " with message "Ref [ERROR_CODE]" and host
     * code "H1" gives "Failed. Ref H1".
     */
    private fun buildMessageAndLinks(
        savePayeeToggleOn : Boolean,
        content: PaymentErrorContent,
        hasHostErrorCode: Boolean,
        hostCode: String?,
        apiErrorCode: String?
    ): Pair<String, List<DialLink>> {
        val dialLinkList = mutableListOf<DialLink>()

        val msg = if(savePayeeToggleOn && !TextUtils.isEmpty(content.alternateMsg)){
            content.alternateMsg.orEmpty()
        }else{
            content.msg.orEmpty()
        }


        // Links are collected only when appendErrorMsg and its message are non-null, so a
        // link-only block adds nothing.
        val appendMsg = content.appendErrorMsg?.let { append ->
            append.message?.replace("[ERROR_CODE]", (if (hasHostErrorCode) hostCode else apiErrorCode).orEmpty())
                ?.also { _ ->
                    append.link
                        ?.takeIf { it.isNotEmpty() }
                        ?.forEach { link ->
                            dialLinkList.add(
                                element = DialLink(
                                    linkText = link.linkText,
                                    linkAction = link.linkAction
                                )
                            )
                        }
                }
        }.orEmpty()

        val finalMsg = msg + appendMsg
        // Wrapped read-only so the links can't be altered through the returned list.
        return Pair(finalMsg, Collections.unmodifiableList(dialLinkList))
    }

    /**
     * Follows proxyErrorJson.moreInfo.providerError[0].code and reads only the first array entry.
     * A missing or JSON-null level yields an empty string, which buildErrorData treats as no host
     * code.
     */
    private fun extractProviderErrorCode(paymentException: ApplicationException?): String {
        val proxyError: JsonObject? = paymentException?.proxyErrorJson
        // Logs at error level on every call, even when there is no proxy error.
        Logger2.error("App Proxy Error ${Gson().toJson(proxyError)}")
        if (proxyError != null && !proxyError.isJsonNull) {
            if (proxyError.has("moreInfo") && !proxyError["moreInfo"].isJsonNull) {
                val moreInfo = proxyError.getAsJsonObject("moreInfo")
                if (moreInfo != null && !moreInfo.isJsonNull) {
                    if (moreInfo.has("providerError") && moreInfo["providerError"] != null && !moreInfo["providerError"].isJsonNull) {
                        val errArray = moreInfo.getAsJsonArray("providerError")
                        if (errArray != null && !errArray.isJsonNull) {
                            if (errArray.size() > 0) {
                                val errObj = errArray[0].asJsonObject
                                if (errObj.has("code")) {
                                    return errObj.get("code").asString
                                }
                            }
                        }
                    }
                }
            }
        }
        return ""
    }

    /**
     * Both content JSONs are fetched on each call. The chosen block is serialized to a string for
     * Gson, which ignores keys with no matching field and leaves absent fields unset.
     */
    private suspend fun prepareErrorContent(
        hostCode: String?,
        apiErrorCode: String?,
        transferTypeKey : String?,
        defaultBlockKey: String?
    ): PaymentErrorContent {
        val apiErrorData = apiErrorHelper.getContentJson()
        val hostErrorData = hostErrorHelper.getContentJson()
        val jsonObject = selectErrorJson(
            hostErrorData = hostErrorData,
            apiErrorData = apiErrorData,
            hostCode = hostCode,
            apiErrorCode = apiErrorCode,
            transferTypeKey = transferTypeKey,
            defaultBlockKey = defaultBlockKey
        ).toString()

        return Gson().fromJson(jsonObject, PaymentErrorContent::class.java)
    }

    suspend fun buildErrorData(inputData: ErrorHandlerInputData): ErrorData {
        val proxyCode = extractProviderErrorCode(paymentException = inputData.exception)
        // Decides whether the host code or the API code fills the [ERROR_CODE] placeholder.
        val hasHostErrorCode = proxyCode.isNotEmpty()

        val code = extractErrorCode(inputData.exception)
        val errorContent = prepareErrorContent(
            hostCode = proxyCode,
            apiErrorCode = code,
            transferTypeKey = inputData.transferTypeKey,
            defaultBlockKey = inputData.defaultBlockKey
        )

        val (finalMsg, linkList) = buildMessageAndLinks(
            savePayeeToggleOn = inputData.isSavePayeeToggleOn,
            content = errorContent,
            hasHostErrorCode = hasHostErrorCode,
            hostCode = proxyCode,
            apiErrorCode = code
        )

        return ErrorData(
            title = errorContent.title,
            msg = finalMsg,
            linkList = linkList,
            positiveButton = errorContent.positiveButton,
            negativeButton = errorContent.negativeButton,
            errorType = errorContent.errorType,
            displayType = errorContent.displayType,
            errorCode = code,
        )
    }
}
