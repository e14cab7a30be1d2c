package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Numbers 1 and 2 also mean Positive and Negative in VerificationResult. There, 3 to 5 have no
 * constant, and valueOf returns null for them.
 */
public enum VerificationResultEnum {
  /// Verification did not run.
  @SerializedName("0")
  NotRun(0),

  /// Verification completed successfully.
  @SerializedName("1")
  Positive(1),

  /// Verification failed.
  @SerializedName("2")
  Negative(2),

  /// Verification inconclusive, neither success nor fail.
  @SerializedName("3")
  Neutral(3),

  /// An error occurred while running verification.
  @SerializedName("4")
  Error(4),

  /// Verification result is doubtful.
  @SerializedName("5")
  Doubtful(5);

  private final int value;

  private static SparseArrayCompat<VerificationResultEnum> map = new SparseArrayCompat<>(VerificationResultEnum.values().length);

  static {
    for (VerificationResultEnum type : VerificationResultEnum.values()) {
      map.put(type.getValue(), type);
    }
  }

  private VerificationResultEnum(int value) { this.value = value; }

  public int getValue() { return value; }

  /**
   * Returns null for numbers outside 0 to 5.
   */
  public static VerificationResultEnum valueOf(int value) {
    return map.get(value);
  }
}
