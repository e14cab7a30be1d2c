/*
 * Turns each finished HTTP call into a Perf event. log() feeds one Perf through
 * applyRequestHeaders, mapResponse and setTimings, then hands it to SdkGlobals.secondaryStore.
 * mapResponse also uses a URL-keyed error-message store from SdkGlobals.primaryStore, which it
 * updates as each call completes. Outside "prod" or "pat" tags, a logged-in user gets that message
 * copied to the clipboard when a call fails. A successful response clears AppFlowMetrics' saved
 * metrics.
 */
package flow.logging

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.renvetro.mobile.framework.common.utils.AppFlowMetrics
import com.renvetro.mobile.framework.logger.model.Perf
import app.context2.HttpLogger
import logging.Logger
import app.session2.SessionState
import network.SdkGlobals
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.Request
import okhttp3.Response

/**
 * FlowClientSideLogger - client side logger that reports each HTTP call as a framework [Perf] event.
 */
class FlowClientSideLogger : HttpLogger {

    /**
     * Both stores are read from SdkGlobals only once, when this logger is constructed. If they are
     * set afterwards, this instance never sees them.
     */
    private val loggerManager = SdkGlobals.secondaryStore
    private val cache = SdkGlobals.primaryStore

    /**
     * Uses the default locale and time zone, with milliseconds and a zone name appended.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz")

    private fun applyRequestHeaders(perf: Perf, request: Request): Perf {
        // Missing headers become empty strings, so the page fields are always set.
        val screenName: String = request.header(HEADER_SCREEN_NAME) ?: ""
        val moduleName: String = request.header(HEADER_MODULE_NAME) ?: ""

        setPageInfo(perf, screenName, moduleName)
        // Records only the URL path, dropping the scheme, host and query.
        perf.setApiUri(request.url.toUri().path)

        return perf
    }

    private fun mapResponse(perf: Perf, response: Response?, url: String): Perf {
        // With no response, the event carries no response code or status message.
        if (response == null) {
            return perf
        }

        perf.setApi1responseCode(response.code.toString())

        cache?.store?.apply {
            // The key is the full URL string including its query, so only an exact match attaches
            // a message.
            getValue(url)?.let { errorMessage ->

                perf.setApi1StatusMessage(errorMessage.toString())

                if (response.isSuccessful) {
                    // On success the entry is overwritten with an empty string rather than
                    // deleted.
                    putValue(url, "")

                } else {
                    val tag = SdkGlobals.tag
                    // The match ignores case, so "PROD" or "Pat" also suppress the clipboard copy.
                    val isProdOrPat = tag.equals("prod", true) || tag.equals("pat", true)

                    // Outside production, copy the stored error message to the clipboard for logged-in users
                    if (SessionState.isLoggedIn && tag.isNotBlank() && !isProdOrPat) {
                        // If there is no provider or no context, the copy is skipped silently. A
                        // clipboard exception is logged and does not stop the event from being
                        // sent.
                        SdkGlobals.contextProvider?.invoke()?.let { ctx ->
                            try {
                                (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                                    .setPrimaryClip(
                                        ClipData.newPlainText(
                                            "label",
                                            errorMessage.toString()
                                        )
                                    )
                            } catch (e: Exception) {
                                Logger.error("FlowClientSideLogger:mapResponse:ClipManager Exception: " + e.message)
                            }
                        }
                    }

                    // After a failure the entry is removed, so the message is not attached to
                    // later calls for this URL.
                    deleteItem(url)
                }
            }
        }

        return perf
    }

    private fun setPageInfo(perf: Perf, screenName: String, module: String): Perf {
        perf.apply {
            setModuleName(module)
            setPagename(screenName)
            setApi1fname(screenName)
        }
        return perf
    }

    private fun setTimings(perf: Perf, start: Long, end: Long): Perf {
        perf.apply {
            // The duration is in milliseconds. For example, a start of 1000 and an end of 1250
            // give 250.
            setApi1ttime(end - start)
            setApi1tstarttime(dateFormat.format(Date(start)))
            setApi1tendtime(dateFormat.format(Date(end)))
        }

        return perf
    }

    override fun log(tsstart: Long, tsend: Long, request: Request, response: Response?) {
        if (loggerManager != null) {
            val perf = setTimings(
                mapResponse(applyRequestHeaders(Perf(), request), response, request.url.toString()),
                tsstart,
                tsend
            ).apply {
                // Tags every event from this logger as a framework event.
                eventType = ES_FRAMEWORK
            }

            loggerManager.logPerf(perf)

            // Only 2xx responses clear the saved metrics. A failed or missing response keeps them.
            if (response != null && response.isSuccessful) {
                AppFlowMetrics.getInstance().clearSavedMetrics()
            }
        } else {
            Logger.debug("FlowClientSideLogger:log: loggerManager not set in FlowAdapterFactorySettings")
        }
    }

    companion object {
        private const val HEADER_SCREEN_NAME = "screenName"
        private const val HEADER_MODULE_NAME = "moduleName"
        private const val ES_FRAMEWORK = "Framework"
    }
}
