/*
 * Pairs each stream state with an int code matching its @SerializedName digits, and rebuilds a
 * state from its code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum StreamState {
  @SerializedName("0")
  Stopped(0),

  @SerializedName("1")
  Streaming(1),

  @SerializedName("2")
  Paused(2);

  private final int value;

  private static SparseArrayCompat<StreamState> map = new SparseArrayCompat<>(StreamState.values().length);

  static {
    // This block runs after the map field above it is set; if it were placed first, it would put
    // into a null map.
    for (StreamState type : StreamState.values()) {
      map.put(type.getValue(), type);
    }
  }

  private StreamState(int value) { this.value = value; }

  public int getValue() { return value; }

  public static StreamState valueOf(int value) {
    return map.get(value);
  }
}
