/*
 * Reports how uploading one file chunk ended, with int codes matching the @SerializedName digits
 * and a lookup from code back to result.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum UploadFileChunkResult {

  /**
   * Code 0 means Success here, so valueOf(0), for instance from an int left at its default,
   * returns Success.
   */
  @SerializedName("0")
  Success(0),

  @SerializedName("1")
  ErrorFromAntivirusChecker(1);

  private final int value;

  private static SparseArrayCompat<UploadFileChunkResult> map = new SparseArrayCompat<>(UploadFileChunkResult.values().length);

  static {
    for (UploadFileChunkResult type : UploadFileChunkResult.values()) {
      map.put(type.getValue(), type);
    }
  }

  private UploadFileChunkResult(int value) { this.value = value; }

  public int getValue() { return value; }

  public static UploadFileChunkResult valueOf(int value) {
    return map.get(value);
  }
}
