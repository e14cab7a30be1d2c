/*
 * Exposes JavaScript-callable methods that a web page invokes with a callback id and a JSON
 * argument string, and turns those calls into document viewing through the injected JsBridge. Each
 * method parses argsString into a JSONObject. The viewing methods build either UrlFileProperties
 * for a remote PDF or, through FileDataPropertiesFactory, file-data properties from decoded Base64
 * bytes, then pass them to openUrlFile or openFileData. Every method answers its callback with
 * true through replyBoolean: openDocument replies after opening, while showPDF and
 * showPdfFromBytes reply before opening. A missing required key makes JSONObject throw before any
 * reply is sent.
 */
package app.document.bridge

import android.util.Base64
import android.webkit.JavascriptInterface
import com.ralvirio.mobile.domain_common.common.base.JsBridge
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileDataPropertiesFactory
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.PreviewFileType
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.UrlFileProperties
import app.logging2.Logger2
import org.json.JSONObject

class DocumentViewJsService(
    private val fileDataPropertiesFactory: FileDataPropertiesFactory,
    private val jsExecutor: JsBridge
) {

    /**
     * Runtime class name, used as the log tag for every call below.
     */
    private val className = this::class.java.name

    @JavascriptInterface
    fun open(callbackId: String, argsString: String) {
        Logger2.verbose(className, "[DocumentViewJsService] open, argsString = $argsString")
        val args = JSONObject(argsString)
        jsExecutor.replyBoolean(callbackId = callbackId, data = true)
    }

    @JavascriptInterface
    fun openDocument(callbackId: String, argsString: String) {
        Logger2.verbose(className, "[DocumentViewJsService] openDocument, argsString = $argsString")
        val args = JSONObject(argsString)
        // getString throws JSONException when title or url is absent, so the reply at the end of
        // this method is not reached.
        val title = args.getString("title")
        val url = args.getString("url")
        // The URL variant always opens as a PDF with sharing enabled, with no option read from
        // args.
        jsExecutor.openUrlFile(
            UrlFileProperties(
                title = title,
                fileType = PreviewFileType.PDF,
                enableSharing = true,
                url = url,
            )
        )
        jsExecutor.replyBoolean(callbackId = callbackId, data = true)
    }

    @JavascriptInterface
    fun share(callbackId: String, argsString: String) {
        Logger2.verbose(className, "[DocumentViewJsService] share, argsString = $argsString")
        val args = JSONObject(argsString)
        val data = args.get("data")
        val options = args.get("options")
        jsExecutor.replyBoolean(callbackId = callbackId, data = true)
    }

    @JavascriptInterface
    fun showPDF(callbackId: String, argsString: String) {
        Logger2.verbose(className, "[DocumentViewJsService] showPdf, argsString = $argsString")
        val args = JSONObject(argsString)
        val title = args.getString("title")
        val url = args.getString("url")
        // "enableShare" may arrive either as a number (1 = enabled) or as a boolean
        val enableShare: Boolean = runCatching {
            // With no enableShare key, or with a boolean value, getInt throws and the fallback
            // runs; {"enableShare":1} gives true and {"enableShare":0} gives false.
            args.getInt("enableShare") == 1
        }.getOrElse {
            // An absent key defaults to true here, so sharing stays on unless the page turns it
            // off; a boolean value is cast directly, so false gives false.
            if (args.has("enableShare")) args.get("enableShare") as Boolean else true
        }
        jsExecutor.replyBoolean(callbackId = callbackId, data = true)
        jsExecutor.openUrlFile(
            UrlFileProperties(
                title = title,
                fileType = PreviewFileType.PDF,
                enableSharing = enableShare,
                url = url,
            )
        )
    }

    @JavascriptInterface
    fun showPdfFromBytes(callbackId: String, argsString: String) {
        Logger2.verbose(className, "[DocumentViewJsService] showPdfFromBytes")
        val args = JSONObject(argsString)
        val title = args.getString("title")
        val base64 = args.getString("bytes")
        // Base64.decode throws IllegalArgumentException on malformed input, which also happens
        // before any reply.
        val fileBytes = Base64.decode(base64, Base64.DEFAULT)
        // Uses the same number-or-boolean parsing as showPDF, but an absent key defaults to false
        // here.
        val enableShare: Boolean = runCatching { args.getInt("enableShare") == 1 }.getOrElse { if (args.has("enableShare")) args.get("enableShare") as Boolean else false }
        jsExecutor.replyBoolean(callbackId = callbackId, data = true)
        jsExecutor.openFileData(
            fileDataPropertiesFactory.createFileDataProperties(
                title = title,
                bytes = fileBytes,
                fileType = PreviewFileType.PDF,
                enableSharing = enableShare
            )
        )
    }

}
