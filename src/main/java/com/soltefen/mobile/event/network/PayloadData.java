/*
 * Holds one side of a captured exchange: headers, body bytes, the content length, a truncated flag
 * and a status code, all set once in the constructor.
 */
package com.soltefen.mobile.event.network;

import java.util.List;
import java.util.Map;

public class PayloadData {
     public final Map<String, List<String>> headers;
     public final byte[] body;
     public final long contentLength;
     public final boolean truncated;
     public final int statusCode;

     /**
      * Stores the map and the array as given, so getHeaders and getBody return those same objects,
      * and changes to them show through here.
      */
     public PayloadData(Map<String, List<String>> headers,byte[] body, long contentLength, boolean truncated, int statusCode) {
          this.headers = headers;
          this.body = body;
          this.contentLength = contentLength;
          this.truncated = truncated;
          this.statusCode = statusCode;
     }

     public Map<String, List<String>> getHeaders() {
          return headers;
     }

     public byte[] getBody() {
          return body;
     }

     public int getStatusCode() {
          return statusCode;
     }

     public long getContentLength() {
          return contentLength;
     }

     public boolean isTruncated() {
          return truncated;
     }
}
