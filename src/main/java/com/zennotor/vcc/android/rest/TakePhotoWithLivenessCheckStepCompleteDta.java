/*
 * Holds what a liveness-check photo step reports on completion: the result, a cancel reason, the
 * photo type and the ids of the photo and liveness files.
 */
package com.zennotor.vcc.android.rest;

public class TakePhotoWithLivenessCheckStepCompleteDta {

  /**
   * Because this field shares its type's name, inside this class a qualified name like
   * CancelReason.X resolves to the field, not the type, so the type's static members need the
   * package-qualified name; PhotoType below behaves the same.
   */
  private CancelReason CancelReason;

  private String LivenessFileId;

  private String PhotoFileId;

  private PhotoType PhotoType;

  private TakePhotoWithLivenessCheckResult Result;

  public CancelReason getCancelReason() { return this.CancelReason; }

  public String getLivenessFileId() { return this.LivenessFileId; }

  public String getPhotoFileId() { return this.PhotoFileId; }

  public PhotoType getPhotoType() { return this.PhotoType; }

  public TakePhotoWithLivenessCheckResult getResult() { return this.Result; }

  public void setCancelReason(CancelReason CancelReason) { this.CancelReason = CancelReason; }

  public void setLivenessFileId(String LivenessFileId) { this.LivenessFileId = LivenessFileId; }

  public void setPhotoFileId(String PhotoFileId) { this.PhotoFileId = PhotoFileId; }

  public void setPhotoType(PhotoType PhotoType) { this.PhotoType = PhotoType; }

  public void setResult(TakePhotoWithLivenessCheckResult Result) { this.Result = Result; }

  public String toString() {
    return "TakePhotoWithLivenessCheckStepCompleteDta: [Result: " + Result + ", CancelReason: " + CancelReason + ", PhotoType: " + PhotoType + ", PhotoFileId: " + PhotoFileId + ", LivenessFileId: " + LivenessFileId + "]";
  }
}
