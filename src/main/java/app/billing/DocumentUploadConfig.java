/*
 * Carries document upload limits, an on/off flag and allowed file extensions, read from JSON by
 * Gson under the serialized keys. Callers read the per-document size limit in KB and the document
 * extension list.
 */
package app.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentUploadConfig {
  @SerializedName("maximumIndividualDocumentSizeInKB")
  @Expose
  private int mMaximumIndividualDocumentSizeInKB;

  @SerializedName("maximumUploadSizeInKB")
  @Expose
  private int mMaximumUploadSizeInKB;

  /**
   * This key starts with an uppercase letter, unlike the others, and Gson matches names
   * case-sensitively, so the JSON must spell it NumDocAllowed exactly.
   */
  @SerializedName("NumDocAllowed")
  @Expose
  private int mNumDocAllowed;

  @SerializedName("isDocumentUploadEnabled")
  @Expose
  private boolean mIsDocumentUploadEnabled;

  @SerializedName("supportedDocExtension")
  @Expose
  private List<String> mSupportedDocExtension;

  @SerializedName("supportedImageExtension")
  @Expose
  private List<String> mSupportedImageExtension;

  public int getMaximumIndividualDocumentSizeInKB() {
    return mMaximumIndividualDocumentSizeInKB;
  }

  public List<String> getSupportedDocExtension() {
    return mSupportedDocExtension;
  }
}
