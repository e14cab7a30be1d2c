/*
 * Lists the outcomes of a photo step with liveness check, with int codes matching their
 * @SerializedName digits and a reverse lookup from code to outcome.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum TakePhotoWithLivenessCheckResult {
  /// Undefined state of result.
  @SerializedName("0")
  Unknown(0),

  /// Operation ended with success result.
  @SerializedName("1")
  Success(1),

  /// Operation ended with success result but without recording.
  @SerializedName("2")
  SuccessWithoutRecording(2),

  /**
   * Code 3 is skipped, so after 2 the next constant is 4 and valueOf(3) returns null.
   */
  @SerializedName("4")
  GoBack(4),

  @SerializedName("5")
  ClientTechnicalError(5),

  @SerializedName("6")
  Cancel(6);

  private final int value;

  private static SparseArrayCompat<TakePhotoWithLivenessCheckResult> map = new SparseArrayCompat<>(TakePhotoWithLivenessCheckResult.values().length);

  static {
    for (TakePhotoWithLivenessCheckResult type : TakePhotoWithLivenessCheckResult.values()) {
      map.put(type.getValue(), type);
    }
  }

  private TakePhotoWithLivenessCheckResult(int value) { this.value = value; }

  public int getValue() { return value; }

  public static TakePhotoWithLivenessCheckResult valueOf(int value) {
    // Any code not put in the map by the static block, such as 7 or -1, yields null.
    return map.get(value);
  }
}
