/*
 * Identifies a web browser by an int code equal to its @SerializedName digit, with a lookup from
 * code back to browser.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum WebBrowser {

  @SerializedName("0")
  Unknown(0),
  @SerializedName("1")
  Chrome(1),
  @SerializedName("2")
  Firefox(2),
  @SerializedName("3")
  Opera(3),
  @SerializedName("4")
  Safari(4),
  @SerializedName("5")
  Edge(5),
  @SerializedName("6")
  IE(6),
  @SerializedName("7")
  WeChat(7);

  private final int value;

  private static SparseArrayCompat<WebBrowser> map = new SparseArrayCompat<>(WebBrowser.values().length);

  static {
    for (WebBrowser type : WebBrowser.values()) {
      map.put(type.getValue(), type);
    }
  }

  private WebBrowser(int value) { this.value = value; }

  public int getValue() { return value; }

  /**
   * Codes 0 to 7 are mapped, so valueOf(7) gives WeChat and valueOf(8) gives null rather than
   * Unknown.
   */
  public static WebBrowser valueOf(int value) {
    return map.get(value);
  }
}
