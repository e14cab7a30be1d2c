/*
 * Gives a verification outcome of not set, positive or negative, each with an int code matching
 * its @SerializedName digit, and a lookup back from code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum VerificationResult {
  @SerializedName("0")
  NotSet(0),
  @SerializedName("1")
  Positive(1),
  @SerializedName("2")
  Negative(2);

  private final int value;

  private static SparseArrayCompat<VerificationResult> map = new SparseArrayCompat<>(VerificationResult.values().length);

  static {
    for (VerificationResult type : VerificationResult.values()) {
      map.put(type.getValue(), type);
    }
  }

  private VerificationResult(int value) { this.value = value; }

  public int getValue() { return value; }

  /**
   * Only 0, 1 and 2 are mapped; any other code, such as 3, returns null.
   */
  public static VerificationResult valueOf(int value) {
    return map.get(value);
  }
}
