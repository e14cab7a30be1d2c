/*
 * Gives each reason for being unavailable an int code matching its @SerializedName digit, and maps
 * a code back to its reason.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum UnavailableReason {
  @SerializedName("0")
  None(0),

  @SerializedName("1")
  Holiday(1),

  @SerializedName("2")
  AllDay(2),

  @SerializedName("3")
  WorkingHours(3);

  private final int value;

  private static SparseArrayCompat<UnavailableReason> map = new SparseArrayCompat<>(UnavailableReason.values().length);

  static {
    for (UnavailableReason type : UnavailableReason.values()) {
      map.put(type.getValue(), type);
    }
  }

  private UnavailableReason(int value) { this.value = value; }

  public int getValue() { return value; }

  /**
   * Codes 0 to 3 are mapped without gaps, so only values outside that range, such as 4, give null.
   */
  public static UnavailableReason valueOf(int value) {
    return map.get(value);
  }
}
