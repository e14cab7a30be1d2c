package com.ralvirio.mobile.domain_common.common.base

import com.ralvirio.mobile.domain_common.common.utils.fileviewer.FileDataProperties
import com.ralvirio.mobile.domain_common.common.utils.fileviewer.UrlFileProperties
import org.json.JSONObject

/**
 * What a web page's JavaScript services can ask of the native screen hosting it: answer a pending
 * JS call (resolve with a string, JSON or boolean, or reject with a message), open a file or a
 * url file, and go back.
 */
interface JsBridge {
    fun replyString(callbackId: String, data: String)

    fun replyJson(callbackId: String, data: JSONObject)

    fun replyBoolean(callbackId: String, data: Boolean)

    fun sendCallbackString(callbackId: String, data: String)

    fun openFileData(fileDataProperties: FileDataProperties)

    fun openUrlFile(urlFileProperties: UrlFileProperties)

    fun popBackStack()
}
