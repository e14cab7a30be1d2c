/*
 * Holds length limits and an expiry-date format for card input fields, filled from JSON by Gson
 * under the serialized names. Callers read the CVV and national ID bounds and the expiry format
 * through the getters.
 */
package app.billing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardFieldLengthConfig {

  @Expose
  @SerializedName("cvvMinLength")
  private int cvvMinLength;
  @Expose
  @SerializedName("cvvMaxLength")
  private int cvvMaxLength;
  @Expose
  @SerializedName("expDateFormat")
  private String expDateFormat;
  @Expose
  @SerializedName("expDateMinLength")
  private int expDateMinLength;
  @Expose
  @SerializedName("expDateMaxLength")
  private int expDateMaxLength;
  @Expose
  @SerializedName("residentCertMinLength")
  private int residentCertMinLength;
  @Expose
  @SerializedName("residentCertMaxLength")
  private int residentCertMaxLength;
  @Expose
  @SerializedName("nationalIdMinLength")
  private int nationalIdMinLength;
  @Expose
  @SerializedName("nationalIdMaxLength")
  private int nationalIdMaxLength;

  public int getCvvMaxLength() {
    return cvvMaxLength;
  }

  public int getCvvMinLength() {
    return cvvMinLength;
  }

  public String getExpDateFormat() {
    return expDateFormat;
  }

  public int getNationalIdMaxLength() {
    return nationalIdMaxLength;
  }

  public int getNationalIdMinLength() {
    return nationalIdMinLength;
  }
}
