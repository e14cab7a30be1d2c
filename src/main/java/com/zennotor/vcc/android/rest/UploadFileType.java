/*
 * Names the sources an uploaded file can come from, each with an int code equal to its
 * @SerializedName digit and a reverse lookup by code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum UploadFileType {

  @SerializedName("0")
  ConsultantPredefined(0),

  @SerializedName("1")
  Cobrowsing(1),

  @SerializedName("2")
  OwnConsultantFile(2),

  @SerializedName("3")
  OnlineLegitimation(3),

  @SerializedName("4")
  CustomerFile(4),

  @SerializedName("5")
  CustomerFileAddedByConsultant(5),

  @SerializedName("6")
  ExternalFile(6);

  private final int value;

  private static SparseArrayCompat<UploadFileType> map = new SparseArrayCompat<>(UploadFileType.values().length);

  static {
    for (UploadFileType type : UploadFileType.values()) {
      map.put(type.getValue(), type);
    }
  }

  private UploadFileType(int value) { this.value = value; }

  public int getValue() { return value; }

  /**
   * Codes run from 0 to 6 without gaps, so the lookup returns null only outside that range, for
   * example for 7 or -1.
   */
  public static UploadFileType valueOf(int value) {
    return map.get(value);
  }
}
