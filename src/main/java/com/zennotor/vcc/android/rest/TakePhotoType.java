/*
 * Marks a photo as taken automatically or manually, each with an int code matching its
 * @SerializedName digit.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum TakePhotoType {
  @SerializedName("0")
  Automatic(0),
  @SerializedName("1")
  Manual(1);

  private final int value;

  private static SparseArrayCompat<TakePhotoType> map = new SparseArrayCompat<>(TakePhotoType.values().length);

  static {
    for (TakePhotoType type : TakePhotoType.values()) {
      map.put(type.getValue(), type);
    }
  }

  private TakePhotoType(int value) { this.value = value; }

  public int getValue() { return value; }

  /**
   * Only 0 and 1 are mapped; valueOf(2) returns null, so a caller must check before using the
   * result.
   */
  public static TakePhotoType valueOf(int value) {
    return map.get(value);
  }
}
