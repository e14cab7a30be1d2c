/*
 * Names the kinds of verification step, each with an int code equal to its @SerializedName digit,
 * and rebuilds a kind from its code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum VerifyAction {
  @SerializedName("0")
  Unknown(0),

  @SerializedName("1")
  Biometric(1),

  @SerializedName("2")
  Mrz(2),

  @SerializedName("3")
  Authenticity(3),

  @SerializedName("4")
  Ocr(4),

  @SerializedName("5")
  Rdo(5),

  @SerializedName("6")
  MigDz(6),

  @SerializedName("7")
  TerroVip(7),

  @SerializedName("8")
  ExternalForm(8);

  private final int value;

  private static SparseArrayCompat<VerifyAction> map = new SparseArrayCompat<>(VerifyAction.values().length);

  static {
    for (VerifyAction type : VerifyAction.values()) {
      map.put(type.getValue(), type);
    }
  }

  private VerifyAction(int value) { this.value = value; }

  public int getValue() { return value; }

  /**
   * Codes 0 to 8 are mapped without gaps, so valueOf(8) gives ExternalForm while valueOf(9) or a
   * negative code gives null.
   */
  public static VerifyAction valueOf(int value) {
    return map.get(value);
  }
}
