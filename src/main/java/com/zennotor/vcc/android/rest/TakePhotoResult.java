/*
 * Lists the outcomes of a take-photo operation with int codes matching their @SerializedName
 * digits, and maps a code back to its outcome.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum TakePhotoResult {
  /// Undefined state of result.
  @SerializedName("0")
  Unknown(0),

  /// Operation ended with success result.
  @SerializedName("1")
  Success(1),

  /**
   * Codes 2 and 3 have no constant, so valueOf(2) or valueOf(3) returns null, as does any code
   * above 6 or below 0.
   */
  @SerializedName("4")
  GoBack(4),

  @SerializedName("5")
  ClientTechnicalError(5),
  @SerializedName("6")
  Cancel(6);

  private final int value;

  private static SparseArrayCompat<TakePhotoResult> map = new SparseArrayCompat<>(TakePhotoResult.values().length);

  static {
    for (TakePhotoResult type : TakePhotoResult.values()) {
      map.put(type.getValue(), type);
    }
  }

  private TakePhotoResult(int value) { this.value = value; }

  public int getValue() { return value; }

  public static TakePhotoResult valueOf(int value) {
    return map.get(value);
  }
}
