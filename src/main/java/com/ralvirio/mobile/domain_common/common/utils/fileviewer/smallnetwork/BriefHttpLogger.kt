/*
 * Logs each HTTP call at error level under one tag, as an OkHttp interceptor. It logs the request
 * before passing it down the chain and logs the response after it returns. Both sides read an
 * optional Map tag on the request for a method name and an index. Bodies are reported only as
 * character counts, never as content. The response body is counted from a cloned buffer, so the
 * caller still receives every byte.
 */
package com.ralvirio.mobile.domain_common.common.utils.fileviewer.smallnetwork

import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import app.logging2.Logger2
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BriefHttpLogger : Interceptor {

  companion object {
    private val UTF8 = Charset.forName("UTF-8")
    private const val MAX_CHARS_TO_LOG = 1024

    /**
     * These keys are looked up in a Map request tag. A non-Map tag or a missing key logs an empty
     * string in that slot.
     */
    const val REQUEST_INDEX = "request_index"

    const val EXTRACTED_METHOD_NAME = "extracted_method_name"
  }

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()

    logRequest(request)

    val response = chain.proceed(request)

    logResponse(response)

    return response
  }

  private fun logRequest(
    request: Request
  ) {
    val serviceMethodName = getServiceMethodName(request)
    val requestIndex = getRequestIndex(request)

    val methodName = request.method
    val requestUrl = request.url

    Logger2.error("logTagOpenFile",
      "Request =========> requestUrl: ${"--> $serviceMethodName [$requestIndex] $methodName $requestUrl"}")

    Logger2.error("logTagOpenFile", "Request =========> HEADERS:\n" + request.headers.names().joinToString("\n"))
    Logger2.error("logTagOpenFile", "Request =========> request.headers.size: ${request.headers.size}")

    // Log Request Body, if it exists
    val requestBody = request.body

    if (requestBody != null) {
      val buffer = Buffer()
      // Serializes the body into a throwaway buffer only so its decoded characters can be counted.
      requestBody.writeTo(buffer)

      val contentType = requestBody.contentType()

      // Uses the Content-Type charset when one is declared, otherwise UTF-8.
      val charset = contentType?.charset(UTF8) ?: UTF8

      val bodyStr = "BODY: " + buffer.readString(charset).length + " chars"

      Logger2.error("logTagOpenFile", "Request =========> body: $bodyStr")
    }
  }

  /**
   * Returns Any: the tag's REQUEST_INDEX value, printed through a string template, or an empty
   * string.
   */
  @Suppress("SameParameterValue")
  private fun getRequestIndex(
    request: Request
  ) =
    when (val t = request.tag()) {
      is Map<*, *> -> t[REQUEST_INDEX] ?: ""
      else -> ""
    }

  private fun getServiceMethodName(
    request: Request
  ) =
    when (val t = request.tag()) {
      is Map<*, *> -> t[EXTRACTED_METHOD_NAME] ?: ""
      else -> ""
    }

  private fun logResponse(response: Response) {
    // Response
    val responseBody = response.body ?: return

    val serviceMethodName = getServiceMethodName(response.request)
    val requestIndex = getRequestIndex(response.request)

    val statusCode = response.code
    val statusMessage = response.message
    val requestUrl = response.request.url

    Logger2.error("logTagOpenFile",
      "Response =========> ${"<-- $serviceMethodName [$requestIndex] $statusCode $statusMessage $requestUrl"}")

    val headers = response.headers

    val contentType = headers["content-type"]

    // Only an exact header value counts. For example, "image/jpeg; charset=x" is not treated as
    // JPEG, and its body is counted.
    val isJpeg = contentType == "image/jpeg"

    Logger2.error("logTagOpenFile", "HEADERS:\n" + headers.names().joinToString("\n"))

    // Empty and JPEG bodies are not logged
    if (responseBody.contentLength() != 0L && !isJpeg) {

      val source = responseBody.source()

      // Pulls the whole body into the source's buffer so its length can be measured without
      // consuming it.
      source.request(Long.MAX_VALUE)

      val buffer = source.buffer()

      var charset: Charset = UTF8

      val contentType = responseBody.contentType()

      if (contentType != null) {
        try {
          // An unsupported declared charset throws here. After logging the two lines, execution
          // continues and the body is still decoded as UTF-8.
          charset = contentType.charset(charset) ?: charset
        } catch (e: UnsupportedCharsetException) {
          Logger2.error(
            "logTagOpenFile",
            "Couldn't decode the response body; charset is likely malformed."
          )
          Logger2.error("logTagOpenFile", "<-- END HTTP")
        }
      }

      // Reading from a clone leaves the original buffer unread for whoever consumes the response
      // next.
      val bodyString = "BODY: " + buffer.clone().readString(charset).length + " chars"

      Logger2.error("logTagOpenFile", bodyString)
    }

  }
}
