/*
 * Pairs each step button type with a fixed int code, which Gson reads and writes as the matching
 * @SerializedName digits.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum StepButtonType {
  @SerializedName("0")
  Unknown(0),

  @SerializedName("1")
  Primary(1),

  @SerializedName("2")
  Secondary(2);

  private final int value;

  private static SparseArrayCompat<StepButtonType> map = new SparseArrayCompat<>(StepButtonType.values().length);

  static {
    for (StepButtonType type : StepButtonType.values()) {
      map.put(type.getValue(), type);
    }
  }

  private StepButtonType(int value) { this.value = value; }

  public int getValue() { return value; }

  public static StepButtonType valueOf(int value) {
    // Looks the code up in the map; an unmapped code such as 3 gives null rather than an
    // exception.
    return map.get(value);
  }
}
