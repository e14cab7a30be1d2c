/*
 * Turns a server error response, an XML document, into a pair of a reason or message code and an
 * optional parameter map. The pull parser walks every event up to the end of the document, and
 * each start tag feeds one of three candidate results. A "Text" element's content is read as JSON
 * after a marker prefix and decoded with Gson. A "Fault" tag or any other tag gives a reason made
 * from the tag name and the method. Text wins over Fault, Fault wins over other tags, and with no
 * start tags at all the result is Pair(null, null).
 */
package com.zennotor.vcc.android.helpers

import com.google.gson.Gson
import com.zennotor.vcc.android.rest.BusinessExceptionMessageInfoContainer
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import timber.log.Timber
import java.io.StringReader

const val ERROR_CODE_PARAMETER = "ErrorCode"

const val numberOfRequestsExceeded = "NumberOfRequestsExceeded"
const val requestBlocked = "RequestBlocked"
const val sessionExpiredError = "SessionExpiredError"

val SECOND_INTERACTION_CONNECTED_ERROR_CODE = "999111999".toDouble()

const val UTF8_BOM = "\uFEFF"
fun parseErrorResult(method: String, response: String): Pair<String?, HashMap<String, Any>?> {
    Timber.d("parseErrorResult response:$response, method:$method")
    val parser = XmlPullParserFactory.newInstance()
        .newPullParser()
    parser.setInput(StringReader(removeUTF8BOM(response)))
    var parsingEventType: Int
    // The candidates are kept apart so that the order of preference at the return does not depend
    // on where the tags appear in the document.
    var errorMessageInfo: Pair<String?, HashMap<String, Any>?>? = null
    var fault: Pair<String?, HashMap<String, Any>?>? = null
    var unknownReation: Pair<String?, HashMap<String, Any>?>? = null
    do {
        parsingEventType = parser.next()

        if(parsingEventType == XmlPullParser.START_TAG)
        {
            if (parser.name == "Text")
            {
                val exceptionData = parser.nextText()
                Timber.w("Found exception reason: $exceptionData")
                val gson = Gson()
                // If the marker is missing, the empty string is passed to Gson, which returns null
                // for empty input; this is why the later calls are null-safe.
                val messageContainer = gson.fromJson(exceptionData.substringAfter("VccBusinessExceptionMessagePrefix"  ,""), BusinessExceptionMessageInfoContainer::class.java)
                val messageInfo = messageContainer?.messageInfos

                if(messageInfo.isNullOrEmpty())
                    Timber.w("Server error received but JSON object incorrect")

                // Only the first message info is used. Even when the list is empty this is still a
                // non-null Pair(null, null), so it hides any Fault.
                errorMessageInfo = Pair(messageInfo?.firstOrNull()?.messageCode, messageInfo?.firstOrNull()?.parameters?.let { HashMap<String, Any>(it) })
            }
            else if(parser.name == "Fault")
            {
                // For example, method "login" gives "Fault[login]".
                val reason = "${parser.name}[$method]"
                Timber.w("Found Fault exception reason: $reason")
                fault = Pair(reason, HashMap<String, Any>())
            }
            else
            {
                // Each unmatched start tag overwrites the previous one, so the last such tag in
                // the document wins.
                val reason = "${parser.name}[$method]"
                Timber.w("Found Unknown exception reason: $reason")
                unknownReation = Pair(reason, HashMap<String, Any>())
            }
        }
    } while (parsingEventType != XmlPullParser.END_DOCUMENT)
    return errorMessageInfo ?: fault ?: unknownReation ?: Pair(null, null)
}

private fun removeUTF8BOM(s: String): String {
    var ret = s
    if (ret.startsWith(UTF8_BOM)) {
        // The byte order mark is a single char, so dropping one char removes it.
        ret = ret.substring(1)
    }
    return ret
}
