/*
 * Response body whose JSON keys code, type, details and moreInfo are bound by Gson to private
 * fields, with moreInfo landing in mInfo.
 */
package com.renvetro.mobile.pt3.sqrVerification.model;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GeneratePKCEChallengeCodeResponse extends BaseResponse {
  @SerializedName("code")
  private String mCode;

  @SerializedName("type")
  private String mType;

  @SerializedName("details")
  private String mDetails;

  @SerializedName("moreInfo")
  private String mInfo;

}
